// Stand-in for kotlin-stdlib's CoroutineContext and its Element under the names the continuation classes use:
// a context looks an element up by its key.
package app.coroutines

interface CoroutineContext {
    operator fun get(key: Any): Element?
}

interface Element : CoroutineContext
