// firebase-components' Qualified under the shrunk name: the existing ExecutorKey stand-in (a type under a qualifier class).
package j4

typealias n_2 = app.components.ExecutorKey
