// Stand-in for a shrunk library callback type (va.l) that CallbackDispatcher2 declares; no member of it is called.
package va

interface l
