// Stand-in for a library result handed to z4.a_2 listeners.
package z4

class c_2
