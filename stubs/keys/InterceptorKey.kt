// Stand-in for kotlin-stdlib's ContinuationInterceptor.Key under the name the continuation classes use.
package keys

object InterceptorKey
