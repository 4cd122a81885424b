// Stand-in for a library task result.
package A4

interface TaskResult
