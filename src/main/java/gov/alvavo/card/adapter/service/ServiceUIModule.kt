/*
 * Pairs each service module layout with its string type id, "1" to "5" or "myService".
 */
package gov.alvavo.card.adapter.service

enum class ServiceUIModule(val typeId: String) {
    TYPE_1("1"),
    TYPE_2("2"),
    TYPE_3("3"),
    TYPE_4("4"),
    TYPE_5("5"),
    TYPE_MY_SERVICE("myService")
}
