package net.telrinix.app.utils

/**
 * Thrown when the catalog request returns a non-2xx HTTP status, carrying the
 * server's status code.
 */
class CatalogHttpException(val code: Int) : Exception("HTTP $code")
