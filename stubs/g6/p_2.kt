// Stand-in name for kotlin's Function2 (the renamed suspend-lambda type AndroidUtils takes).
package g6

typealias p_2 = Function2<Any?, Any?, Any?>
