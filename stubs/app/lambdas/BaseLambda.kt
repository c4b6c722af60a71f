// Stand-in name for the Lambda base class that ExecutorFactory extends (see lambdas.FunctionBase).
package app.lambdas

abstract class BaseLambda(arity: Int) : lambdas.FunctionBase(arity)
