// Stand-in for a shrunk library callback type (q.o_2) that CallbackDispatcher2 declares; no member of it is called.
package standin

interface CallbackMarker
