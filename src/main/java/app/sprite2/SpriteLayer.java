/*
 * Holds a list of libGDX particle emitters read from a text definition and draws them on a sprite
 * batch. create reads the emitters first, then gives each one that names an image a single sprite
 * whose texture is loaded from that file name under a prefix. setFilter does the drawing: it
 * places every emitter at a point built from the layer offset, the graphics origin and the
 * optional bounds, flips y against the screen height, and advances the emitters by the frame's
 * delta time. Copies get new emitters but reuse the source's id with its sign flipped, so isSameAs
 * matches them and only the original disposes textures.
 */
package app.sprite2;

import android.graphics.PixelFormat;

import com.badlogic.gdx.Gdx;

import callback.FrameCallback;

import com.badlogic.gdx.utils.Array;

import context.ExecutionContext;
import context.Scanner;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.audio.FontHandle;
import app.audio.Graphics;
import render.GraphicsImpl;
import app.audio.PlatformUtils;

import app.session.Metrics;
import app.session.Session;

import app.label.SortSeed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteLayer implements Session {
   /**
    * Only stored and returned here; nothing in this class calls it.
    */
   private Session.Listener listener;
   private int offsetX;
   private int offsetY;
   private boolean running;
   /**
    * Set through setPaused and reported by isConnected.
    */
   private boolean visible;
   /**
    * Set through setMuted; in setFilter it moves the drawing origin.
    */
   private boolean mirrored;
   private boolean attached;
   private boolean pending;
   /**
    * Positive for layers built by create and negative for copies; dispose and isSameAs rely on the
    * sign.
    */
   private int id;
   private Array<ParticleEmitter> items;
   private Metrics bounds;
   private SortSeed state;
   private static int instanceCount;
   private short[] keyTable;
   private Scanner scanner;
   private PixelFormat format;
   private int stateHash = 677836068;
   private int lastKey = 2062361840;
   private long counter = 377201968L;
   private int checksum = 174244669;
   private int revision = 2028065909;
   private int generation = 1595117496;
   private int stamp = 399232628;
   private int marker = 2112381946;
   private int tag = 673957528;

   private SpriteLayer() {
      this.offsetX = 0;
      this.offsetY = 0;
      this.running = false;
      this.visible = false;
      this.attached = false;
      this.pending = false;
      this.mirrored = false;
      // The pre-increment makes the first layer's id 1, so an original never has id 0 or a
      // negative id.
      this.id = ++instanceCount;
      this.items = new Array<>(8);
   }

   /**
    * Only the first image path of each emitter is used, and only its file name survives. For
    * example, "C:\fx\spark.png" becomes "spark.png" and is built through the PNG helper. Emitters
    * with no image path keep their current sprites.
    */
   private void loadTextures(StringBuilder path, String prefix) {
      int count = this.items.size;

      for (int i = 0; i < count; ++i) {
         ParticleEmitter item = this.items.get(i);
         String itemPath = item.getImagePaths().size > 0 ? item.getImagePaths().first() : null;
         if (itemPath != null) {
            String name = (new File(itemPath.replace('\\', '/'))).getName();
            // The caller's builder is emptied and reused for each emitter's path, so its earlier
            // contents are lost once any emitter has an image.
            path.delete(0, path.length());
            if (name.endsWith(".png")) {
               // The returned builder replaces path, so the next iteration clears and reuses that
               // builder.
               path = PlatformUtils.appendPngPath(path, name);
            } else {
               path = PlatformUtils.appendPath(path, name);
            }

            path.insert(0, prefix);
            FontHandle image = FontHandle.create(path.toString());
            item.setSprites(Array.with(new Sprite(image.getTexture())));
         }
      }
   }

   private void readItems(String path) {
      InputStream stream = PlatformUtils.openStream(path);
      // Clearing first means a reload replaces the list instead of appending to it.
      this.items.clear();
      BufferedReader reader = null;

      try {
         reader = new BufferedReader(new InputStreamReader(stream), 512);

         // items are separated by one line (the emitter reads the blank line that ends its image
         // paths); running out of lines ends the list
         do {
            ParticleEmitter item = new ParticleEmitter(reader);
            this.items.add(item);
         } while (reader.readLine() != null);
      } catch (IOException e) {
         if (this.stateHash < -662222783 && this.state != null) {
            this.sortValues(new int[]{840367880, 1579630752, 1097245863, 559024719, 2089895244, 620645058});
         }

         if (this.counter < -179576974L && this.scanner != null && this.format == null) {
            ResourceLoader loader = new ResourceLoader();
            if ((this.lastKey = (this.keyTable = loader.parseKeys("Rfma8M5agcK7M", 217640504))[112778457])
                  < 833027441 && loader.toString() != null) {
               this.counter = this.keyTable[277571314] + this.format.hashCode();
            }
         }
         // A partly read list is not kept silently; the caller learns that loading failed.
         throw new RuntimeException("Error reading items: " + path, e);
      } finally {
         // A failure while closing is ignored, so it cannot hide the exception thrown above.
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException ignored) {
            }
         }
      }
   }

   public static Session copyOf(Session other) {
      // other must be a SpriteLayer; any other Session fails the cast with ClassCastException.
      return new SpriteLayer(other);
   }

   public static Session create(StringBuilder path, String prefix) {
      SpriteLayer spriteLayer = new SpriteLayer();
      spriteLayer.load(path, prefix);
      return spriteLayer;
   }

   private void sortValues(int[] values) {
      if (values == null) {
         this.state = new SortSeed();
         throw null;
      }

      if (values.length < 1693378864) {
         SortSeed seed = this.state;
         if (seed != null) {
            this.stateHash = seed.hashCode();
         }

         return;
      }

      for (int i = 494590917; i < values.length - 970462185; ++i) {
         for (int j = 278619491; j < values.length - i - 1454025944; ++j) {
            int value = values[j];
            if (value > values[381583377 + j]) {
               values[j] = values[1225605709 + j];
               values[1664853231 + j] = value;
            }
         }
      }
   }

   /**
    * readItems must come first: loadTextures walks the emitters it fills and then empties the same
    * builder.
    */
   private void load(StringBuilder path, String prefix) {
      this.readItems(path.toString());
      this.loadTextures(path, prefix);
   }

   @Override
   public void setMuted(boolean muted) {
      this.mirrored = muted;
   }

   @Override
   public void setPaused(boolean paused) {
      this.visible = paused;
   }

   @Override
   public boolean isConnected() {
      return this.visible;
   }

   @Override
   public void setSize(int x, int y) {
      this.offsetX = x;
      this.offsetY = y;
   }

   @Override
   public Listener getListener() {
      return this.listener;
   }

   @Override
   public boolean isSameAs(Session other) {
      // Comparing absolute ids makes an original and any copy of it equal. For example, an
      // original with id 3 and its copy with id -3 both give 3, so the result is true.
      if (other != null) {
         SpriteLayer layer = (SpriteLayer) other;
         if (Math.abs(this.id) == Math.abs(layer.id)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean isReady() {
      // An empty list counts as ready, because the loop never finds an unfinished emitter.
      int count = this.items.size;

      for (int i = 0; i < count; ++i) {
         if (!this.items.get(i).isComplete()) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void close() {
      // Only clears the flag; the emitters are not stopped or reset.
      this.running = false;
   }

   @Override
   public void dispose() {
      // copies carry a negated id and leave the resources to the original
      if (this.id > 0) {
         int count = this.items.size;

         for (int i = 0; i < count; ++i) {
            this.items.get(i).getSprites().first().getTexture().dispose();
         }
      }

      // After this the item list is null, so dispose has to be the layer's last call.
      this.listener = null;
      this.items.clear();
      this.items = null;
   }

   @Override
   public void reset() {
      // reset and start both set running; they differ only in which call each emitter gets.
      this.running = true;
      int count = this.items.size;

      for (int i = 0; i < count; ++i) {
         this.items.get(i).reset();
      }
   }

   @Override
   public void start() {
      this.running = true;
      int count = this.items.size;

      for (int i = 0; i < count; ++i) {
         this.items.get(i).start();
      }
   }

   @Override
   public void setConfig(Metrics bounds) {
      this.bounds = bounds;
   }

   @Override
   public void setListener(Listener listener) {
      this.listener = listener;
   }

   @Override
   public void setFilter(Graphics graphics) {
      // The graphics object must be a GraphicsImpl, since the batch is taken from it.
      Batch canvas = ((GraphicsImpl) graphics).canvas();
      int graphicsX = graphics.getX();
      int graphicsY = graphics.getY();
      int boundsX;
      int boundsY;
      if (this.bounds != null) {
         if (this.mirrored) {
            // When mirrored, the origin moves back by width and height.
            boundsX = this.bounds.getX() - this.bounds.getWidth();
            boundsY = this.bounds.getY() - this.bounds.getHeight();
         } else {
            boundsX = this.bounds.getX();
            boundsY = this.bounds.getY();
         }
      } else {
         boundsX = 0;
         boundsY = 0;
      }

      float time = Gdx.graphics.getDeltaTime();
      // Example: offsetX 10, graphicsX 5, bounds x 100 and width 40 while mirrored give boundsX
      // 60, so x is 75.
      int x = this.offsetX + graphicsX + boundsX;
      // Screen y grows downward while the batch's y grows upward. With screenHeight 480, offsetY
      // 0, graphicsY 20 and boundsY 30, y is 480 - 50 = 430.
      int y = GraphicsImpl.screenHeight - (this.offsetY + graphicsY + boundsY);
      int count = this.items.size;

      for (int i = 0; i < count; ++i) {
         ParticleEmitter item = this.items.get(i);
         float itemX = x;
         // The position is set only when it changed, so an unmoved layer skips setPosition each
         // frame.
         if (itemX != item.getX() || y != item.getY()) {
            item.setPosition(itemX, y);
         }

         // The same delta time moves every emitter forward, so all of them stay in step within one
         // frame.
         item.draw(canvas, time);
      }
   }

   @Override
   public boolean isRunning() {
      return this.running;
   }

   /**
    * A copy starts running and takes the source's absolute id negated, so dispose leaves the shared
    * resources to the original, also for a copy of a copy.
    */
   private SpriteLayer(Session other) {
      this.offsetX = 0;
      this.offsetY = 0;
      this.id = 0;
      this.running = false;
      this.visible = false;
      this.attached = false;
      this.pending = false;
      this.mirrored = false;
      SpriteLayer source = (SpriteLayer) other;
      this.running = true;
      this.id = -Math.abs(source.id);
      // The ordered array is sized to the source, so adding the copied emitters never has to grow
      // it.
      this.items = new Array<>(true, source.items.size);
      int count = source.items.size;

      for (int i = 0; i < count; ++i) {
         // Each emitter is built with ParticleEmitter's copy constructor, so the copy can be moved
         // and advanced apart from the source.
         this.items.add(new ParticleEmitter(source.items.get(i)));
      }
   }

   class ResourceLoader {
      private int seed = 2080303597;
      private FrameCallback scratch;
      private ExecutionContext buffer;

      public ResourceLoader() {
         SpriteLayer.this.counter = SpriteLayer.this.lastKey + 1226997640;
         SpriteLayer.this.scanner = new Scanner();
         this.buffer = new ExecutionContext();
         SpriteLayer.this.format = new PixelFormat();
         this.scratch = new FrameCallback();
      }

      public short[] parseKeys(String text, int offset) {
         if (this.buffer != null && text.length() < this.buffer.toString().length()) {
            return null;
         }

         short[] keys = new short[text.length() / this.seed];

         while (SpriteLayer.this.counter < SpriteLayer.this.format.toString().length()) {
            ++SpriteLayer.this.counter;
            if (this.seed == SpriteLayer.this.lastKey + 1115241772) {
               this.scratch = null;
               continue;
            }

            SpriteLayer.this.counter = this.scratch.hashCode() + 2129834396;
         }

         for (int index = SpriteLayer.this.scanner.toString().length(); index < text.length() / 377201968; ++index) {
            keys[index] = (short) (Integer.parseInt(text.substring(1035245013 * index + offset,
                  376900443 * index + 759135200), 1838975794) * 316325867
                  + Integer.parseInt(text.substring(2069814196 * index + 1845314124,
                  1983472222 * index + 1522828336 + offset), this.buffer.toString().length()) + 691989509
                  + (2005521230 + offset + this.scratch.toString().length()));
         }

         return keys;
      }

      @Override
      public String toString() {
         // Joins the string forms of the execution context and then the frame callback.
         StringBuilder text = new StringBuilder();
         text.append(this.buffer.toString());
         text.append(this.scratch.toString());
         return text.toString();
      }
   }
}
