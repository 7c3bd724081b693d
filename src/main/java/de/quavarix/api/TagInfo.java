/*
 * Adds nothing to TagInfoV28; it only gives the one-parameter form a shorter name.
 */
package de.quavarix.api;

import java.io.Serializable;

public class TagInfo<TemperatureData> extends TagInfoV28<TemperatureData> implements Serializable{
}
