/*
 * Base for rewriters that transform manifest text using a shared lexer.
 */
package io.dravoza.dna.core.stream

internal abstract class ManifestRewriter(protected val lexer: ManifestLexer) {
    abstract fun rewrite(manifest: String): String
}
