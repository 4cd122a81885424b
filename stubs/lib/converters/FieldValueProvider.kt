// Stand-in for a Joda-Time converter: the value type it supports.
package converters

interface FieldValueProvider {
    fun supportedType(): Class<*>?
}
