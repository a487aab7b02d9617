/*
 * Supplies a CalendarRepository for dependency injection: get() and provide() take a
 * ContentResolver from the injected provider on each call and pass it to
 * CalendarDataFactory.provideCalendarRepository, which must not return null.
 */
package elrilin.tripgo.data.calendar;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.calendar.CalendarRepository;

public final class ContentResolverFactory implements Factory {
    private final CalendarDataFactory module;
    private final Provider<ContentResolver> contentResolverProvider;

    public ContentResolverFactory(CalendarDataFactory module, Provider<ContentResolver> contentResolverProvider) {
        this.module = module;
        this.contentResolverProvider = contentResolverProvider;
    }

    @Override
    public Object get() {
        // Because Factory is used as a raw type, get() returns Object; provide() returns the same
        // value typed as CalendarRepository.
        return provide();
    }

    public CalendarRepository provide() {
        // Nothing is cached here, so provideCalendarRepository runs again on every call.
        return provideContentResolver(module, contentResolverProvider.get());
    }

    public static ContentResolverFactory create(CalendarDataFactory module, Provider<ContentResolver> contentResolverProvider) {
        return new ContentResolverFactory(module, contentResolverProvider);
    }

    public static CalendarRepository provideContentResolver(CalendarDataFactory module, ContentResolver contentResolver) {
        // A null from provideCalendarRepository makes Preconditions.checkNotNull throw
        // NullPointerException with this message instead of injecting null.
        return Preconditions.checkNotNull(module.provideCalendarRepository(contentResolver), "Cannot return null from a non-@Nullable @Provides method");
    }
}
