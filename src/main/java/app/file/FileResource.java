/*
 * Wraps a non-null File as a Glide Resource so a File can be handed around as a loaded resource;
 * recycle releases nothing, the size is reported as a constant 1, and the resource class comes
 * from the file's runtime class.
 */
package app.file;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileResource implements Resource<File>
{
    public final File file;
    
    public FileResource( File file ) {
        super();
        Preconditions.checkNotNull( file, "Argument must not be null" );
        this.file= file;
    }
    
    @Override
    public void recycle() {
    }
    
    @Override
    public Class<File> getResourceClass() {
        return (Class<File>)this.file.getClass();
    }
    
    @Override
    public File get() {
        return this.file;
    }
    
    @Override
    public int getSize() {
        return 1;
    }
}
