package app.dispatch10

interface u_2 {
    fun a(): Any?
}
