package listeners

interface ItemListener
