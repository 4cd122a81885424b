// Stand-in for a library component provider handed to CallbackDispatcher2 kind 16.
package z4

interface b_2
