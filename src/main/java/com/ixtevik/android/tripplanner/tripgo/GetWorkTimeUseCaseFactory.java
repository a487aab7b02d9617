/*
 * Provides GetWorkTimeUseCase by handing a WorkTimeRepository to
 * WorkTimeModule.provideGetWorkTime. get() takes a repository from its provider and calls the
 * static provideGetWorkTime, which can also be invoked directly with a module and a repository.
 */
package com.ixtevik.android.tripplanner.tripgo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import elrilin.tripgo.worktime.domain.GetWorkTimeUseCase;
import elrilin.tripgo.worktime.domain.WorkTimeRepository;

public final class GetWorkTimeUseCaseFactory implements Factory<GetWorkTimeUseCase> {
  private final WorkTimeModule module;
  private final Provider<WorkTimeRepository> repositoryProvider;

  public GetWorkTimeUseCaseFactory(WorkTimeModule module,
      Provider<WorkTimeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWorkTimeUseCase get() {
    return provideGetWorkTime(module, repositoryProvider.get());
  }

  public static GetWorkTimeUseCaseFactory create(
          WorkTimeModule module, Provider<WorkTimeRepository> repositoryProvider) {
    return new GetWorkTimeUseCaseFactory(module, repositoryProvider);
  }

  public static GetWorkTimeUseCase provideGetWorkTime(WorkTimeModule module, WorkTimeRepository repository) {
    // A null from the module becomes a NullPointerException here, so injected users never see a
    // null use case.
    return Preconditions.checkNotNull(module.provideGetWorkTime(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
