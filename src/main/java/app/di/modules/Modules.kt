package app.di.modules

import com.app.viewmodel.FeedbackViewModel
import com.mobile.viewmodel.StringViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import app.data.local.DustbinPrefs
import app.data.repository.FeedbackRepositoryImpl
import app.data.local.StringResolver

val pageCacheModule = module {
    viewModel { StringViewModel(get()) }
    viewModel { FeedbackViewModel(get()) }
}

val networkModule = module {
    // Each single is one instance shared by every consumer.
    single { DustbinPrefs() }
    single { StringResolver(get()) }
    single { FeedbackRepositoryImpl(get()) }
}

/**
 * List order is free; Koin resolves each get() only when an instance is first requested.
 */
val modules = listOf(
    pageCacheModule,
    networkModule
)
