package io.dravoza.dna.core.stream

/**
 * The tokenizer a ManifestRewriter reads a manifest through (shared by the HLS and DASH rewriters).
 */
internal class ManifestLexer
