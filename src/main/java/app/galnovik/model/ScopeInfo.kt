package app.galnovik.model

/** Extra details of an OAuth scope; nothing reads them yet. */
class ScopeInfo
