// Stand-in for kotlin-stdlib's ClassReference under its renamed name: a() is the Java class behind a KClass.
package h6

abstract class d_2 {
    abstract fun a(): Class<*>
}
