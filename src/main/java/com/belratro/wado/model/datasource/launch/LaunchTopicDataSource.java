/*
 * Declares a data source type that has no methods.
 */
package com.belratro.wado.model.datasource.launch;

public interface LaunchTopicDataSource {
}
