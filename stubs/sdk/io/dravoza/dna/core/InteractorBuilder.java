// Stand-in for the dravoza P2P delivery engine's builder step (the engine is not rebuilt): takes
// the player interactor, then the other settings follow.
package io.dravoza.dna.core;

public interface InteractorBuilder {
  Configure playerInteractor(PlayerInteractor playerInteractor);
}
