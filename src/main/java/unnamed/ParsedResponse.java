/*
 * Declares a parsed reply that reports a size and a length and produces a ParsedResponse from raw
 * bytes through withBytes or parse.
 */
package unnamed;

public interface ParsedResponse {
	int getSize();
	ParsedResponse withBytes(byte[] bytes) ;
	int getLength();
	ParsedResponse parse(byte[] bytes);
}
