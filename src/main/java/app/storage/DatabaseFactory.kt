package app.storage

interface DatabaseFactory {
    fun create(configuration: DatabaseConfig): DatabaseHelper
}
