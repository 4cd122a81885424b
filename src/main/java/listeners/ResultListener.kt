package listeners

interface ResultListener
