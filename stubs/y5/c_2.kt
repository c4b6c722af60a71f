// Stand-in for kotlin-stdlib's Result.Failure under its renamed name: the failure c that a result holds.
package y5

class c_2(@JvmField val c: Throwable) : java.io.Serializable
