/*
 * Supplies a new ConfigStorage on every get call, built from the stored Context, the delegate's
 * persistence key and the Publisher looked up in the delegate's component registry.
 */
package app.util;

import android.content.Context;

import events.Publisher;
import inject.Provider;
import storage.ConfigStorage;

public final class ContextProvider
  implements Provider
{
  public final CatalogMusicDelegate component;
  public final Context context;
  
  public ContextProvider(CatalogMusicDelegate paramCatalogMusicDelegate, Context paramContext)
  {
    this.component = paramCatalogMusicDelegate;
    this.context = paramContext;
  }
  
  @Override
  public Object get()
  {
    CatalogMusicDelegate localCatalogMusicDelegate = this.component;
    Context localContext = this.context;
    Object localObject = CatalogMusicDelegate.LOCK;
    // No instance is cached, so each call returns a distinct ConfigStorage.
    return new ConfigStorage(localContext, localCatalogMusicDelegate.getPersistenceKey(), (Publisher)localCatalogMusicDelegate.components.get(Publisher.class));
  }
}
