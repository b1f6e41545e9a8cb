/*
 * Implements LaunchTopicDataSource, holding only a constant set to the class's simple name.
 */
package com.belratro.wado.model.datasource.launch;

public class LaunchTopicDataSourceRestImpl implements LaunchTopicDataSource {

    private static final String TAG = LaunchTopicDataSourceRestImpl.class.getSimpleName();
}
