/*
 * Dagger module that builds GetWorkTimeUseCase from the graph's WorkTimeRepository. It is
 * unscoped, so each injection gets a new instance.
 */
package com.ixtevik.android.tripplanner.tripgo

import dagger.Module
import dagger.Provides
import elrilin.tripgo.worktime.domain.GetWorkTimeUseCase
import elrilin.tripgo.worktime.domain.WorkTimeRepository

@Module
class WorkTimeModule {

    @Provides
    fun provideGetWorkTime(workTimeRepository: WorkTimeRepository): GetWorkTimeUseCase {
        return GetWorkTimeUseCase(workTimeRepository)
    }

}
