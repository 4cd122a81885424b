/*
 * Fills each %s, in order, with the next argument. Placeholders left without an argument stay as
 * written. Extra arguments are appended in brackets. Examples: ("%s of %s", 1) gives "1 of %s",
 * and ("n=%s", 1, 2, 3) gives "n=1 [2, 3]".
 */
package support

object DialogUtils {
    @JvmStatic
    fun format(template: String, vararg args: Any?): String {
        val builder = StringBuilder(template.length + 16 * args.size)
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = template.indexOf("%s", start)
            if (at == -1) break
            builder.append(template, start, at).append(args[i++])
            start = at + 2
        }
        builder.append(template, start, template.length)
        if (i < args.size) {
            builder.append(" [").append(args[i++])
            while (i < args.size) builder.append(", ").append(args[i++])
            builder.append(']')
        }
        return builder.toString()
    }
}
