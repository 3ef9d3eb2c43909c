/*
 * Declares the app's Koin dependency graph: view models and singleton data classes, with
 * constructor arguments filled by get() and both modules gathered into one list for loading.
 */
package app.di.modules

import com.app.viewmodel.FeedbackViewModel
import com.app.viewmodel.MainViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import app.data.repository.FeedbackRemoteDataSource
import app.data.repository.FeedbackRepositoryImpl
import app.data.repository.MainRepository

val pageCacheModule = module {
    // Each get() resolves by the constructor parameter's type when the view model is created,
    // throwing if no matching definition is loaded.
    viewModel { MainViewModel(get()) }
    viewModel { FeedbackViewModel(get()) }
}

val networkModule = module {
    // Single creates one shared instance on first request and reuses it afterwards.
    single { FeedbackRemoteDataSource() }
    single { MainRepository(get()) }
    single { FeedbackRepositoryImpl(get()) }
}

/**
 * Loading this list registers both modules in one container, so get() in either module can resolve
 * definitions from the other.
 */
val modules = listOf(
    pageCacheModule,
    networkModule
)
