/*
 * Stand-in for AndEngine's IEntityLoader: turns one element of a level file into an entity.
 */
package org.andengine.util.level;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public interface IEntityLoader
{
	IEntity onLoadEntity(String pEntityName, Attributes pAttributes);
}
