/* Stand-in for the native library megjb that AppGJApplication loads. No Java code calls into it,
 * so it is an empty library that only has to load. */
