/*
 * JUnit 4 tests that check the eu.ase.test classes against required structure and behaviour. The
 * reflection tests read the declared fields and constructors of Subscriber, PremiumSubscriber and
 * Utils, and require exact names, types and modifiers. The behaviour tests build PremiumSubscriber
 * objects and exercise validation, setters, equals, compareTo, clone and getAbstractSubscriberId.
 * Utils is then loaded with 2x3 matrices of subscribers to check copying in setMatrix/getMatrix, a
 * binary file layout of two ints followed by row-major objects, a sorted and filtered stream, and
 * averages computed on one thread and with MyR tasks in a thread pool. Tests share the static
 * subscriber counter and write temporary files t1.bin and t2.bin in the working directory.
 */
package testing;

import eu.ase.test.MyR;
import eu.ase.test.PremiumSubscriber;
import eu.ase.test.Subscriber;
import eu.ase.test.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Assert;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * NAME_ASCENDING runs tests in the order of their names, so the numeric prefixes (_311, _411 …
 * _911) make the structural checks run before the behaviour checks for the same point.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JUnitEvaluation {

	@Test
	public void _311testInfoClass_mark3() throws Exception {
		/*
		 * This methods test the necessary condition asked within the point 3
		 */	
		@SuppressWarnings("rawtypes")
		Class t = Class.forName("eu.ase.test.Subscriber");
		
		// Subscriber needs at least six declared fields. The loop below accepts seven names, so
		// one of them may be absent.
		if(t.getDeclaredFields().length < 6)
			Assert.fail("Not proper number of the fields");
		
		int noConstr = 0;
		
		Constructor<Class>[] constructors = t.getDeclaredConstructors();

		// Constructor.getName returns the declaring class's name, so every declared constructor
		// matches and noConstr is simply the constructor count, which must be exactly two.
		for(Constructor<?> m : constructors) {
				
			if(m.getName().equals("eu.ase.test.Subscriber")) {
					
				noConstr++;
			}			
		}
		
		Assert.assertEquals(2, noConstr);
		
		// The static getClassName must return the fully qualified class name, not the simple name.
		Assert.assertEquals("eu.ase.test.Subscriber", Subscriber.getClassName());
		
		for(Field f : t.getDeclaredFields()) {
			// catch(Exception) does not catch the AssertionError thrown by assertTrue,
			// assertEquals or fail, so a failed check keeps its own message. Only other exceptions
			// become the generic failure below.
			try {
				String nameField;
				
				// Every declared field must be private, including static ones and
				// serialVersionUID.
				Assert.assertTrue("The field " + f.toString() + " is private", Modifier.isPrivate(f.getModifiers()));
				
				if(f.getName().compareTo("subscriberId") == 0){
					
					nameField = "subscriberId";
					
					Assert.assertEquals("The '" + nameField + "' is type int", int.class, f.getType());		
				}
				else if(f.getName().compareTo("name") == 0){
					
					nameField = "name";
					
					Assert.assertEquals("The '" + nameField + "' is type String", String.class, f.getType());		
				}
				else if(f.getName().compareTo("subscriberNo") == 0){
					
					nameField = "subscriberNo";
					
					Assert.assertEquals("The '" + nameField + "' is type float", float.class, f.getType());		
				}
				else if(f.getName().compareTo("subscriptionCost") == 0){
					
					nameField = "subscriptionCost";
					
					Assert.assertEquals("The '" + nameField + "' is type float", float.class, f.getType());		
				}
				else if(f.getName().compareTo("serialVersionUID") == 0){
					
					nameField = "serialVersionUID";
					
					Assert.assertEquals("The '" + nameField + "' is type long", long.class, f.getType());		
				}
				else if(f.getName().compareTo("className") == 0){
					
					nameField = "className";
					
					Assert.assertEquals("The '" + nameField + "' is type String", String.class, f.getType());		
					
					// Only className and subscribersNo are also required to be static; for the
					// other fields only the type is checked.
					if(Modifier.isStatic(f.getModifiers()) == false)
						Assert.fail("The field " + f.toString() + " is not static in the class: " + t.getName());
				}			
				else if(f.getName().compareTo("subscribersNo") == 0){
					
					nameField = "subscribersNo";
					
					Assert.assertEquals("The '" + nameField + "' is type String", int.class, f.getType());		
					
					if(Modifier.isStatic(f.getModifiers()) == false)
						Assert.fail("The field " + f.toString() + " is not static in the class: " + t.getName());
				}
				else {
					// Any field name outside the seven accepted ones fails the test, so adding a
					// field to Subscriber means adding a branch here.
					Assert.fail("The field " + f.toString() + " has problems in the class: " + t.getName());
				}				
			}
			catch(Exception nsfe) {
				Assert.fail("The field " + f.toString() + " has problems in the class: " + t.getName());
			}
		}
	} 	
	
	@Test
	public void _411testInfoExtClass_mark4() throws Exception {
		/*
		 * This methods test the necessary condition asked within the point 4
		 */	
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Class t = Class.forName("eu.ase.test.PremiumSubscriber");
		
		// This fails only when both conditions hold: PremiumSubscriber declares no fields and its
		// superclass declares fewer than six.
		if(t.getDeclaredFields().length < 1 && t.getSuperclass().getDeclaredFields().length < 6)
			Assert.fail("Not proper number of the fields");
		
		// Only premiumShortNo and serialVersionUID are accepted, and each must be private.
		for(Field f : t.getDeclaredFields()) {
			try {
				String nameField;
				
				Assert.assertTrue("The field " + f.toString() + " is private", Modifier.isPrivate(f.getModifiers()));
				
				if(f.getName().compareTo("premiumShortNo") == 0){
					
					nameField = "premiumShortNo";
					
					Assert.assertEquals("The '" + nameField + "' is type String", String.class, f.getType());		
				}
				else if(f.getName().compareTo("serialVersionUID") == 0){
					
					nameField = "serialVersionUID";
					
					Assert.assertEquals("The '" + nameField + "' is type long", long.class, f.getType());		
				}
				else {
					Assert.fail("The field " + f.toString() + " has problems in the class: " + t.getName());
				}				
			}
			catch(Exception nsfe) {
				Assert.fail("The field " + f.toString() + " has problems in the class: " + t.getName());
			}
		}
	}	
	@Test
	public void _412testSetGetField_mark4() throws Exception {
		/*
		 * This methods test the set / get method at bean serialization from point 4
		 */
		PremiumSubscriber t = new PremiumSubscriber(1, "", 1.0f, 1.0f, ""); 
		
		// An empty string must be accepted and read back unchanged, unlike null in the next test.
		t.setPremiumShortNo("");
		
		Assert.assertEquals("", t.getPremiumShortNo());	
		
		t.setPremiumShortNo("viptestcard1");
		
		Assert.assertEquals("viptestcard1", t.getPremiumShortNo());		
		
		t.setPremiumShortNo("viptestcard2");
		
		Assert.assertEquals("viptestcard2", t.getPremiumShortNo());
		
		// getSubscribersNo is static, so its count is shared by every instance built in this JVM.
		// After the object above it must be at least 1.
		boolean areObjsV = (PremiumSubscriber.getSubscribersNo() >= 1) ? true : false;
		
		Assert.assertEquals(true, areObjsV);
		
		// t is not in try-with-resources, so close is called by hand.
		t.close();		
	} 	
	@Test
	public void _413testSetFieldException_mark4() {
		/*
		 * This methods test the exception when the 'setPremiumShortNo' method is tested.
		 */
		try(PremiumSubscriber t = new PremiumSubscriber(1, "", 1.0f, 1.0f, "");) {
			
			// null must make the setter throw; any Exception subtype satisfies the test.
			t.setPremiumShortNo(null); // incorrect parameter value!
				
			// Reached only if the setter returned normally. The AssertionError from fail is not an
			// Exception, so it escapes the catch and the test fails.
			Assert.fail("setVipCardNo accepts null");
		}	
		catch(Exception e){
			// do nothing
		}
	} 	
	@Test
	public void _414testConstructorException_mark4() {
		/*
		 * This methods test the IllegalArgumentException when the constructor is invoked with incorrect parameters (from the base class)
		 */	
		Subscriber t = null;
		
		try {			
			// A negative and a zero value in the third and fourth constructor arguments must be
			// rejected; any Exception counts.
			t = new PremiumSubscriber(1, "", -1.0f, 0.0f, "-"); // incorrect parameter values!
				
			// Closed only if the constructor unexpectedly succeeded, so the object is closed
			// before the test fails.
			if(t != null) {
				t.close();
			}	
			
			Assert.fail("The constructor from the base class must not accept zero value for the parameter!"); 
		}
		catch(Exception e) {
			// do nothing
		}
				
		PremiumSubscriber tp = null;
		
		try {			
			// The base-class arguments here are valid, so a null last argument must be rejected by
			// the PremiumSubscriber constructor itself.
			tp = new PremiumSubscriber(1, "", 1.0f, 1.0f, null); // incorrect parameter value!
				
			if(tp != null) {
				tp.close();
			}				
			
			Assert.fail("The constructor must not accept null value!"); 
		}
		catch(Exception e) {
			// do nothing
		}
	} 	
	@Test
	public void _415testEqualsClass_mark4() throws Exception {
		/*
		 * This methods test the equals method when different objects are tested at once!
		 */
		try(PremiumSubscriber t1 = new PremiumSubscriber(1, " ", 1.0f, 1.0f, " ");
				PremiumSubscriber t2 = new PremiumSubscriber(1, " ", 1.0f, 1.0f, " ");) {
			
			// equals must compare values: two separately built objects with identical arguments
			// must be equal. The catch only absorbs exceptions from the constructors or close.
			if(t1.equals(t2) == false) // You should use 'equals' on the objects that contain same values!
				Assert.fail("The equals method is not correct implemented!");
		}			
		catch(Exception e){
			// do nothing
		}			
	}
	@Test
	public void _416testSetGetMethodsClass_mark4() throws Exception {
		/*
		 * This methods test the set/get fields
		 */
		try(PremiumSubscriber t2 = new PremiumSubscriber(1, " ", 1.0f, 1.0f, " ");) {
				
				// Each setter is followed by the matching getter below, so setters and getters
				// must read and write the same field.
				t2.setSubscriberId(2);
				t2.setName("test 2"); 
				t2.setSubscriberNo(2.1f);
				t2.setSubscriptionCost(2.2f);
				t2.setPremiumShortNo("test card 2");
			
				Assert.assertEquals(2, t2.getSubscriberId());
				Assert.assertEquals("test 2", t2.getName());
				// The float is widened to double for assertEquals, and the 0.1 delta absorbs
				// rounding.
				Assert.assertEquals((double)2.1f, t2.getSubscriberNo(), 0.1); // again the floating point problem!
				Assert.assertEquals((double)2.2f, t2.getSubscriptionCost(), 0.1);
				Assert.assertEquals("test card 2", t2.getPremiumShortNo());	
		}			
		catch(Exception e){
			// do nothing
		}		
	}
	
	@Test
	public void _417testCompareToMethodsClass_mark4() throws Exception {
		/*
		 * This methods test the compareTo method. 
		 */		
		try(PremiumSubscriber t1 = new PremiumSubscriber(1, " ", 1.0f, 1.0f, "21");
				PremiumSubscriber t2 = new PremiumSubscriber(1, " ", 1.0f, 1.0f, "21");) {
			
			// compareTo must return 0 for objects built from identical arguments.
			if(t1.compareTo(t2) != 0) 
				Assert.fail("The compareTo method is not correct implemented!");
		}	
		catch(Exception e){
			// do nothing
		}	
	}	
	@Test
	public void _418testClone_mark4() throws Exception {
		/*
		 * This methods test if the 'clone' method is correct implemented.
		 */
		PremiumSubscriber t1 = new PremiumSubscriber(1, " ", 1.0f, 1.0f, " ");  
		// premiumShortNo is set before cloning, so the clone must carry the updated value.
		t1.setPremiumShortNo("P1");
						
		// clone is cast back to PremiumSubscriber, so it must return an instance of that class.
		PremiumSubscriber t2 = (PremiumSubscriber)t1.clone();
		
		// An equal but distinct String is assigned, so the comparison below depends on content,
		// not identity.
		t2.setPremiumShortNo(new String("P1"));		
	
		// The clone must be a different object from the original.
		Assert.assertNotSame(t1, t2);  // two objects at different addresses, but which have the same values!
		// All five values are compared. The floats use ==, so the clone must reproduce them
		// exactly.
		if(t1.getSubscriberId() == t2.getSubscriberId() && 
				t1.getSubscriptionCost() == t2.getSubscriptionCost() &&
				t1.getSubscriberNo() == t2.getSubscriberNo() &&
				t1.getName().compareTo(t2.getName()) == 0 &&
				t1.getPremiumShortNo().compareTo(t2.getPremiumShortNo()) == 0){
			
		}else
			Assert.fail("clone not correct implemented");
	}
	@Test
	public void _419testAbstractMethodsClass_mark4() throws Exception {
		/*
		 * This methods test the abstract method.
		 */
		try(PremiumSubscriber t1 = new PremiumSubscriber(1, "N1", 1.0f, 1.0f, "21");
				) {
			
			// For id 1, name "N1" and last argument "21", getAbstractSubscriberId must return
			// exactly "121".
			if("121".compareTo(t1.getAbstractSubscriberId()) != 0)
				Assert.fail("abstract method not correct implemented");				
		}	
		catch(Exception e){
			// do nothing
		}	
	}
	
	@Test
	public void _511testClass_mark5() throws Exception {
		/*
		 * This methods test the necessary condition asked within the point 5
		 */	
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Class t = Class.forName("eu.ase.test.Utils");
		
		// Utils needs at least five fields, and the loop accepts exactly five distinct names.
		// Field names are unique within a class, so Utils must declare exactly those five.
		if(t.getDeclaredFields().length < 5)
			Assert.fail("Not proper number of the fields");
		
		int noConstr = 0;
		
		Constructor<Class>[] constructors = t.getDeclaredConstructors();

		for(Constructor<?> m : constructors) {
				
			if(m.getName().equals("eu.ase.test.Utils")) {
					
				noConstr++;
			}			
		}
		
		// Exactly one constructor is allowed: the no-argument one used in the tests below.
		Assert.assertEquals(1, noConstr);
		
		for(Field f : t.getDeclaredFields()) {
			try {
				String nameField;
				
				Assert.assertTrue("The field " + f.toString() + " is private", Modifier.isPrivate(f.getModifiers()));
				
				if(f.getName().compareTo("matrix") == 0){
					
					nameField = "matrix";
					
					Assert.assertEquals("The '" + nameField + "' is type Object[][]", Object[][].class, f.getType());		
				}
				else if(f.getName().compareTo("listSubscribers") == 0){
					
					nameField = "listSubscribers";
					
					// Generic type arguments are erased at runtime, so only the raw List, Stream
					// and Predicate classes are compared; the element type is not checked.
					Assert.assertEquals("The '" + nameField + "' is type List<PremiumSubscriber>", List.class, f.getType());		
				}
				else if(f.getName().compareTo("streamSubscriber") == 0){
					
					nameField = "streamSubscriber";
					
					Assert.assertEquals("The '" + nameField + "' is type Stream<PremiumSubscriber>", Stream.class, f.getType());		
				}	
				else if(f.getName().compareTo("predicate") == 0){
					
					nameField = "predicate";
					
					Assert.assertEquals("The '" + nameField + "' is type Predicate<PremiumSubscriber>", Predicate.class, f.getType());		
				}	
				else if(f.getName().compareTo("threadsArrayWorkerTasks") == 0){
					
					nameField = "threadsArrayWorkerTasks";
					
					Assert.assertEquals("The '" + nameField + "' is type MyR[]", MyR[].class, f.getType());		
				}				
				else {
					Assert.fail("The field " + f.toString() + " has problems in the class: " + t.getName());
				}				
			}
			catch(Exception nsfe) {
				Assert.fail("The field " + f.toString() + " has problems in the class: " + t.getName());
			}
		}
	}	
	@Test
	public void _512testSetGetMethodsClass_mark5() throws Exception {
		/*
		 * This methods test the set/get
		 */
		Utils m1 = new Utils();
		
		// A freshly built Utils must start with a null matrix.
		if(m1.getMatrix() != null)
			Assert.fail("The constructor from the class must is not working properly!");

		////////////////////////////////////////////////
		Utils m2 = new Utils();

		// A 2x3 matrix of nulls. The loop below checks that getMatrix keeps this shape and that
		// every cell is still null; assertEquals(null, null) passes.
		m2.setMatrix(new Object[][] {new Object[3], new Object[3]});
		
		// The column count is taken from row 0, so every row is assumed to have the same length.
		int lin = m2.getMatrix().length;
		int col = m2.getMatrix()[0].length;
		
		Object[][] mv2 = {new Object[3], new Object[3]};
		
		for(int i = 0; i < lin; i++)
			for(int j = 0; j < col; j++)
				Assert.assertEquals(mv2[i][j], m2.getMatrix()[i][j]);
		////////////////////////////////////////////////
		PremiumSubscriber v1 = new PremiumSubscriber(1, "N 1", 3.0f, 21.0f, "VIP 1");
		PremiumSubscriber v2 = new PremiumSubscriber(2, "N 2", 4.0f, 22.0f, "VIP 2");
		PremiumSubscriber v3 = new PremiumSubscriber(3, "N 3", 5.0f, 21.0f, "VIP 3");
		PremiumSubscriber v4 = new PremiumSubscriber(4, "N 4", 6.0f, 22.0f, "VIP 4");
		
		PremiumSubscriber[] v = { v1, v2, v3, v4 };
		
		Utils m3 = new Utils();
		
		// A 2x2 matrix. Cell [i][j] must come back as v[i*2+j]; for example [1][0] maps to index
		// 2, which is v3.
		m3.setMatrix(new Object[][] { {v1, v2}, {v3, v4}});
			
		for(int i = 0; i < 2; i++)
			for(int j = 0; j < 2; j++)	{

				PremiumSubscriber vp = (PremiumSubscriber)m3.getMatrix()[i][j];
				
				// assertEquals uses PremiumSubscriber.equals, so value equality is enough here.
				Assert.assertEquals(vp, v[i * m3.getMatrix()[0].length + j]);
			}
	}	

	@Test
	public void _514testCloneEquals_mark5() throws Exception {
		/*
		 * This methods test the 'clone' method. 
		 */	

		Object[][] mv = {{
			new PremiumSubscriber(1, "N 1", 1.0f, 21.0f, "VIPC 1"), 
			new PremiumSubscriber(2, "N 2", 2.0f, 21.0f, "VIPC 2"), 	
			new PremiumSubscriber(3, "N 3", 3.0f, 21.0f, "VIPC 3")},	
			{
			new PremiumSubscriber(4, "N 4", 4.0f, 21.0f, "VIPC 4"), 
			new PremiumSubscriber(5, "N 5", 5.0f, 21.0f, "VIPC 5"), 	
			new PremiumSubscriber(6, "N 6", 6.0f, 21.0f, "VIPC 6")}
		};
		
		Utils m1 = new Utils();
		// Both Utils are filled from the same source, m2 through m1's getMatrix.
		m1.setMatrix(mv);

		Utils m2 = new Utils();
		m2.setMatrix(m1.getMatrix());
		
		Object[][] mv1 = m1.getMatrix();
		Object[][] mv2 = m2.getMatrix();
		
		// m1 and m2 must not return the same outer array, so setMatrix or getMatrix has to copy
		// it.
		if(mv1 == mv2) // different addresses at aggregation
			Assert.fail("The clone method is not working properly!");
		
		int c = 0;
		
		for(int i = 0; i < 2; i++)
			for(int j = 0; j < 3; j++) {
				
				// A cell counts if it is the same object or an equal one. Both rows must match
				// fully: 2*3 = 6 matches are expected.
				if(mv1[i][j] == mv2[i][j])	  // same addresses
					c++;
				else if(mv1[i][j].equals(mv2[i][j])) // same values
					c++;
			}
		
		Assert.assertEquals(mv.length * mv[0].length, c);
		
	}	
	@Test
	public void _611testWriteBinaryFilesOps_mark6() throws Exception {
		/*
		 * This methods test the operations type I/O (binary) related to the set matrix and clones!
		 */			
		Object[][] mv = {{
				new PremiumSubscriber(1, "N 1", 1.0f, 21.0f, "VIPC 1"), 
				new PremiumSubscriber(2, "N 2", 2.0f, 21.0f, "VIPC 2"), 	
				new PremiumSubscriber(3, "N 3", 3.0f, 21.0f, "VIPC 3")},	
				{
				new PremiumSubscriber(4, "N 4", 4.0f, 21.0f, "VIPC 4"), 
				new PremiumSubscriber(5, "N 5", 5.0f, 21.0f, "VIPC 5"), 	
				new PremiumSubscriber(6, "N 6", 6.0f, 21.0f, "VIPC 6")}
			};
			
			Utils m1 = new Utils();
			m1.setMatrix(mv);
						
			// writeBinary must produce the layout read below: the row count, then the column count
			// as ints, then each element in row-major order, all through one ObjectOutputStream.
			m1.writeBinary("t1.bin");		
			
			Object[][] matrix = null;
			int lin = 0;
			int col = 0;
			
			try(FileInputStream fis = new FileInputStream("t1.bin")){
				
				// ObjectInputStream reads a stream header on construction, so the file must have
				// been written by an ObjectOutputStream.
				ObjectInputStream ois = new ObjectInputStream(fis);
									
				lin = ois.readInt();
				col = ois.readInt();
				
				// A PremiumSubscriber[][] is stored in an Object[][] variable through array
				// covariance, and the cast below keeps every store valid.
				matrix = new PremiumSubscriber[lin][col];

				for(int i = 0; i < lin; i++)
					for(int j = 0; j < col; j++)
					{
						matrix[i][j] = (PremiumSubscriber) ois.readObject();
					}
									
				ois.close();
			}
			catch (Exception e) {
				// Any read failure only prints this message. lin and col stay at 0, or the matrix
				// stays partial, and the size check below then fails because 0 does not equal 2.
				System.out.println("The list is complete created.");
			}
				
			// The file is deleted before the assertions, so it is removed even when they fail.
			File f = new File("t1.bin");
			if(f.exists())
				f.delete();
			
			if(lin != mv.length || col != mv[0].length)
				Assert.fail("writeBinary / readBinary related to set matrix method / clone aren't correct");
			
			for(int i = 0; i < lin; i++)
				for(int j = 0; j < col; j++)
					if(matrix[i][j] == mv[i][j] || 
							((PremiumSubscriber)mv[i][j]).equals((PremiumSubscriber)matrix[i][j]) == false)
						Assert.fail("writeBinary / readBinary related to set matrix method / clone aren't correct");	
	}		

	@Test
	public void _612testBinaryReadFilesOps_mark6() throws Exception {
		/*
		 * This methods test the operations type I/O (binary) related to the set matrix and clones!
		 */	
		
		Object[][] mv = {{
			new PremiumSubscriber(1, "N 1", 1.0f, 21.0f, "VIPC 1"), 
			new PremiumSubscriber(2, "N 2", 2.0f, 21.0f, "VIPC 2"), 	
			new PremiumSubscriber(3, "N 3", 3.0f, 21.0f, "VIPC 3")},	
			{
			new PremiumSubscriber(4, "N 4", 4.0f, 21.0f, "VIPC 4"), 
			new PremiumSubscriber(5, "N 5", 5.0f, 21.0f, "VIPC 5"), 	
			new PremiumSubscriber(6, "N 6", 6.0f, 21.0f, "VIPC 6")}
		};			
			Utils m1 = new Utils();
			m1.setMatrix(mv);			

			// The same layout writeBinary must produce is written here, so readBinary is checked
			// on its own.
			try(FileOutputStream fos = new FileOutputStream("t2.bin")){
	
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				
				oos.writeInt(mv.length);
				oos.writeInt(mv[0].length);
				
				for(int i = 0; i < mv.length; i++)
					for(int j = 0; j < mv[i].length; j++)
						oos.writeObject((PremiumSubscriber)mv[i][j]);
				
				// ObjectOutputStream buffers its output, and the try-with-resources closes only
				// fos. Closing oos flushes it, so the file is complete before readBinary opens it.
				oos.close();
			}
			catch (Exception e) {
				// On a write failure only the trace is printed, and readBinary then sees a missing
				// or partial file.
				e.printStackTrace();
			}
			
			Utils m2 = new Utils();
			m2.readBinary("t2.bin");
			
			File f = new File("t2.bin");
			if(f.exists())
				f.delete();
			
			Object[][] matrix = m2.getMatrix();
			
			// If readBinary leaves the matrix null, this throws NullPointerException. An empty
			// outer array throws ArrayIndexOutOfBoundsException on the next line. In both cases
			// the test errors rather than fails.
			int lin = matrix.length;
			int col = matrix[0].length;
			
			if(lin != mv.length || col != mv[0].length)
				Assert.fail("writeBinary / readBinary related to set matrix method / clone aren't correct");
		
			for(int i = 0; i < lin; i++)
				for(int j = 0; j < col; j++)
					if(matrix[i][j] == mv[i][j] || 
							((PremiumSubscriber)mv[i][j]).equals((PremiumSubscriber)matrix[i][j]) == false)
						Assert.fail("writeBinary / readBinary related to set matrix method / clone aren't correct");	
	}	
	
	@Test
	public void _711testTransformMatrix2VectorAndLambdaSortSubscribers_point1() throws Exception {
		/*
		 * This methods test the 'transformMatrix2Vector' and transformMatrix2VectorAndSortPlusFilterWithLamdaPredicate method with Stream and built in facilites (lambda expression).
		 */			
		List<PremiumSubscriber> list = new ArrayList<>();

		// The ids are shuffled across the two rows, so sorting changes the order.
		Object[][] mv = 
			{ 
			 { new PremiumSubscriber(4, "N 1", 4.0f, 21.0f, "VIPC 4"),
			   new PremiumSubscriber(2, "N 5", 2.0f, 21.0f, "VIPC 2"), 
			   new PremiumSubscriber(6, "N 6", 6.0f, 21.0f, "VIPC 6") }, 
			 { new PremiumSubscriber(1, "N 4", 1.0f, 21.0f, "VIPC 1"),
			   new PremiumSubscriber(5, "N 5", 5.0f, 21.0f, "VIPC 5"), 
			   new PremiumSubscriber(3, "N 3", 3.0f, 21.0f, "VIPC 3") }
			};
		
		Utils m1 = new Utils();
		m1.setMatrix(mv);

		for(int i = 0; i < mv.length; i++)
			for(int j = 0; j < mv[0].length; j++)
				list.add((PremiumSubscriber)m1.getMatrix()[i][j]);
		
		// sorted() uses the natural order from compareTo and throws ClassCastException if the
		// elements are not Comparable.
		List<PremiumSubscriber> rinter = ( List<PremiumSubscriber> ) list.stream().sorted().collect(Collectors.<PremiumSubscriber>toList());

		// This is the reference result: sorted, then keeping only costs above 100. List.equals
		// compares element by element with equals, so the method must match both content and
		// order.
		List<PremiumSubscriber> l1 = (List<PremiumSubscriber>) rinter.stream().filter(p -> p.getSubscriptionCost() > 100).collect(Collectors.toList());
		
		List<PremiumSubscriber> l2 = m1.transformMatrix2VectorAndSortPlusFilterWithLamdaPredicate(100.0f);

		if(l1.equals(l2) == false)
			Assert.fail("transformMatrix2VectorAndLambdaSort isn't correct implemented!");
		
		try {
			// try to confirm the use of the Stream objects and Predicate functional interface and the possibility to filter, predicates creation on objects, functional interface declaration
			
			m1.setPredicate( p -> p.getSubscriptionCost() > 100);	
			
			@SuppressWarnings({ "unchecked", "rawtypes" })
			List<Subscriber> l3 = (List) m1.getStreamSubscriber().filter(m1.getPredicate()).collect(Collectors.toList());

			if(l3.equals(l2) == false)
				System.out.println("Stream was not use within the class!");
			
			// Reached when no exception was thrown. The AssertionError is not an
			// IllegalStateException, so the test fails.
			Assert.fail("transformMatrix2VectorAndLambdaSort isn't correct implemented at stream processing!");	
		}catch(IllegalStateException e) {
			// do nothing
		}	
	}
	
	@Test
	public void _811testCalculateAverageCosts_point1() throws Exception {
		/*
		 * This method test the calculateAverageSubscriptionCosts method
		 */	
		Object[][] mv = 
			{ 
			 { new PremiumSubscriber(1, "N 1", 1.0f, 20.0f, "VIPC 4"),
			   new PremiumSubscriber(5, "N 5", 5.0f, 21.0f, "VIPC 5"), 
			   new PremiumSubscriber(3, "N 3", 3.0f, 22.0f, "VIPC 3") }, 
			 { new PremiumSubscriber(4, "N 4", 4.0f, 23.0f, "VIPC 1"),
			   new PremiumSubscriber(2, "N 2", 2.0f, 24.0f, "VIPC 2"), 
			   new PremiumSubscriber(6, "N 6", 6.0f, 25.0f, "VIPC 6") }
			};
		
		Utils m1 = new Utils();
		m1.setMatrix(mv);
		
		// The reference average is the sum of all six costs read through getMatrix, divided by 2*3
		// = 6 on the next lines.
		float result = 0.0f;
		for(int i = 0; i < mv.length; i++)
			for(int j = 0; j < mv[0].length; j++)
				result += ((Subscriber)m1.getMatrix()[i][j]).getSubscriptionCost();
		result /= mv.length * mv[0].length;
		
		// A 0.1 delta is allowed between the reference and calculateAverageSubscriptionCosts.
		Assert.assertEquals(result, m1.calculateAverageSubscriptionCosts(), 0.1);
	}
	
	@Test
	public void _911testCalculateAverageCostsMultiTh_point2() throws Exception {
		/*
		 * This methods test the calculateAverageSubscriptionCostsMultiThreading method
		 */		
				
		Object[][] mv = 
			{ 
			 { new PremiumSubscriber(1, "N 1", 1.0f, 20.0f, "VIPC 4"),
			   new PremiumSubscriber(5, "N 5", 5.0f, 21.0f, "VIPC 5"), 
			   new PremiumSubscriber(3, "N 3", 3.0f, 22.0f, "VIPC 3") }, 
			 { new PremiumSubscriber(4, "N 4", 4.0f, 23.0f, "VIPC 1"),
			   new PremiumSubscriber(2, "N 2", 2.0f, 24.0f, "VIPC 2"), 
			   new PremiumSubscriber(6, "N 6", 6.0f, 25.0f, "VIPC 6") }
			};
		
		float result1 = 0.0f;
		
		Utils m1 = new Utils();
		m1.setMatrix(mv);
		
		/** starting threads array */ // outside of the class
		MyR thArrayWorkerTasks[] = new MyR[mv.length];	
		// The pool has one thread per row. Each MyR receives the whole matrix and its row index.
		ExecutorService execThreadPool = Executors.newFixedThreadPool(mv.length);		
		
		for (int i = 0; i < mv.length; i++) {		

			/** Runnable task object array */
			thArrayWorkerTasks[i] = new MyR(mv, i);
			
			/** staring thread - Runnable interface variant */
			execThreadPool.execute(thArrayWorkerTasks[i]);
		}		
		
		/** shutdown the threads pool */
		execThreadPool.shutdown();
		
		try {			
			// shutdown lets the queued tasks finish, and awaitTermination blocks until they do, so
			// getAvg is read only after every row is done. Long.MAX_VALUE nanoseconds is in effect
			// no time limit.
			execThreadPool.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS); // wait
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}		
				
		for(int it = 0; it < thArrayWorkerTasks.length; it++) {
			
			// Summing the row averages and dividing by the row count gives the mean of the row
			// means. This equals the overall mean only because both rows hold three elements.
			result1 += thArrayWorkerTasks[it].getAvg();
		}	
		result1 /= (float)thArrayWorkerTasks.length;
		
		Assert.assertEquals(result1, m1.calculateAverageSubscriptionCostsMultiThreading(), 0.1);
		
		float result2 = 0.0f;
		
		ExecutorService execThreadPool2 = Executors.newFixedThreadPool(mv.length);		
		
		// The task array is taken from Utils after calculateAverageSubscriptionCostsMultiThreading
		// has run, so that call must come first. The loop indexes 0 and 1, so the array needs at
		// least mv.length entries.
		MyR thArrayWorkerTasks2[] = m1.getThreadsArrayWorkerTasks();	
		for (int i = 0; i < mv.length; i++) {		
	
			/** staring thread - Runnable interface variant */
			execThreadPool2.execute(thArrayWorkerTasks2[i]);
		}		
		
		/** shutdown the threads pool */
		execThreadPool2.shutdown();
		
		try {			
			execThreadPool2.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS); // wait
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}		
				
		for(int it = 0; it < thArrayWorkerTasks2.length; it++) {
			
			result2 += thArrayWorkerTasks2[it].getAvg();
		}	
		result2 /= (float)thArrayWorkerTasks.length;		
		// Running Utils' own tasks again must reproduce the same average, within 0.1.
		Assert.assertEquals(result1, result2, 0.1);	
	}	
}
