/*
 * Gives the untyped functional.Mapper the input and result types T and R.
 */
package Na

interface Mapper<T, R> : functional.Mapper
