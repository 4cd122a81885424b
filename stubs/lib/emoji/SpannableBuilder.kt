// Stand-in for emoji2's SpannableBuilder: a SpannableStringBuilder copy of the text that takes emoji spans.
package emoji

import android.text.SpannableStringBuilder

class SpannableBuilder(text: CharSequence) : SpannableStringBuilder(text)
