/*
 * uploadCertificate takes a CompletionCallback that implementers call when they are done.
 */
package app.reactive

interface CompletionTask {
    fun uploadCertificate(completion: CompletionCallback)
}
