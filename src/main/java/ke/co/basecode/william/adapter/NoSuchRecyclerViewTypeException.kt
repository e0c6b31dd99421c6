/*
 * Unchecked exception that carries no message, cause or extra fields.
 */
package ke.co.basecode.william.adapter

class NoSuchRecyclerViewTypeException : RuntimeException()
