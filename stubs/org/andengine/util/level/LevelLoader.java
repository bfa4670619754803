/*
 * Stand-in for AndEngine's LevelLoader: reads a level file from the assets with SAX and calls the
 * loader registered for each element, in file order. What a loader throws leaves the loader as it
 * is; a file that is no XML fails as an IOException.
 */
package org.andengine.util.level;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LevelLoader
{
	private String mAssetBasePath = "";
	private final HashMap<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();

	public void setAssetBasePath(final String pAssetBasePath)
	{
		this.mAssetBasePath = pAssetBasePath;
	}

	public void registerEntityLoader(final String pEntityName, final IEntityLoader pEntityLoader)
	{
		this.mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	public void loadLevelFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException
	{
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath))
		{
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler()
			{
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes)
				{
					final IEntityLoader entityLoader = LevelLoader.this.mEntityLoaders.get(pQualifiedName);
					if (entityLoader != null)
					{
						entityLoader.onLoadEntity(pQualifiedName, pAttributes);
					}
				}
			});
		}
		catch (final ParserConfigurationException | SAXException e)
		{
			throw new IOException(e);
		}
	}
}
