// Stand-in for an RxJava combiner function marker (combines source lists).
package combine

interface ListCombiner
