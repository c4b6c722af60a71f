// Stand-in for kotlin-stdlib's Lambda base class (its arity) under the names the DI factories extend.
package lambdas

abstract class FunctionBase(val arity: Int)
