/* Stand-in for achartengine (not served): the point styles ActHome and ActSecond use. */
package org.achartengine.chart;

/**
 * achartengine also has X, TRIANGLE, SQUARE, DIAMOND and POINT.
 */
public enum PointStyle {
	CIRCLE
}
