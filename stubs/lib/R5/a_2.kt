// rxbinding's public after-text-change event under the shrunk name its callers cast to (view, editable).
package R5

typealias a_2 = com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
