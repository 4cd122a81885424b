// Stand-in for a library result handed to standin.ResultListener listeners.
package standin

class ResultHolder
