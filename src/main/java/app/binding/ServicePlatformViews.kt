/*
 * Each read of layoutAppBar looks up R.id.layoutAppBar under layout and binds it anew as a
 * TextViewHolder.
 */
package app.binding

import gov.alvavo.card.R

val ImageFrameBinding.layoutAppBar: TextViewHolder
    get() = TextViewHolder.bind(layout.findViewById(R.id.layoutAppBar))
