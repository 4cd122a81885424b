// Stand-in for a shrunk library callback type (standin.CallbackMarker) that CallbackDispatcher2 declares; no member of it is called.
package standin

interface CallbackMarker
