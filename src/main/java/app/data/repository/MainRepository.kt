/*
 * Declares a repository whose FeedbackRemoteDataSource constructor parameter is not stored as a
 * property.
 */
package app.data.repository

class MainRepository(mainDatasource: FeedbackRemoteDataSource)
