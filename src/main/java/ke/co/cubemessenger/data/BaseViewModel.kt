/*
 * Declares an empty class with no constructor parameters or members.
 */
package ke.co.cubemessenger.data

class BaseViewModel
