/*
 * Sends card transactions (capture, EMV sale, manual-entry sale, swipe sale, void) and a
 * transaction-detail query to a remote SOAP payment service, then parses each reply. Every process
 * method follows the same sequence: build DTOs, wrap them in a one-element request collection,
 * attach that collection as a PropertyInfo to a SoapObject, configure a SOAP 1.1 envelope, and run
 * transport.call and getResponse inside a TinyTask execute callback. On success, the two static
 * dispatch helpers pass the response SoapObject to parseTransResult or parseTransactionList. Those
 * parsers copy named properties into result DTOs through getSoapProperty. parseTransResult can
 * also cut an embedded SaleResponse XML fragment out of a key/value entry and read it with an
 * XmlPullParser. The class keeps no per-instance state, so every call builds its own envelope and
 * transport.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa;

import android.text.TextUtils;
import android.util.Log;

import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.CaptureRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.CaptureRequests;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.CaptureTransInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.Credentials;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.EmvInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.EmvRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.EmvRequests;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.GetTransCredentials;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.GetTransRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.KeyValuePair;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.KeyValuePairs;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ManualEntryInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ManualEntryRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ManualEntryRequests;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ReferenceRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ReferenceRequests;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultDto;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultEmvRedOutput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultGetTransactions;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultMppFault;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultProcessorResponse;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ResultTransOutput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.SwipeEncryptedInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.SwipeInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.SwipeRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.SwipeRequests;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.TransInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.TransInputByReference;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.TransactionDetail;
import com.pelrirex.pos.bl.ccprocessing.syvivia.dto.EmvDto;
import com.pelrirex.pos.helper.DateUtils;
import com.rakezbohara.gifdialog.GifDialog;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MagensaMainTest
{
	
	/**
	 * Log tag used by the onFail handlers of the transaction-list, manual-entry, swipe and void
	 * calls; the capture and EMV handlers log under "FAIL" instead.
	 */
	private static final String DISPLAY_TAG = "DEBUGDISPLAY";
	
	
	/**
	 * Forwards to the private parser on the given instance. process names the response wrapper
	 * element, such as ProcessCardSwipeResponse. result names an optional output child inside it,
	 * and an empty string means there is none to read.
	 */
	public static void dispatchTransResult( MagensaMainTest mm, SoapObject soap, String process, String result )
	{
		mm.parseTransResult( soap, process, result );
	}
	/**
	 * Never returns null: a missing value gives an empty string, and any exception thrown by the
	 * lookup is printed and also gives an empty string. Callers can therefore read fields without
	 * null checks, but they cannot tell an absent property from an empty one.
	 */
	private String getSoapProperty( SoapObject soap,String key )
	{
		String ret = "";
		try
		{
			Object v =  soap.getProperty( key );
			if( v != null )
			{
				ret = v.toString();
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Returns the text from the start of the first opening SaleResponse tag up to the first
	 * closing tag, then appends the closing tag again, so the result is a complete element. If
	 * either tag is missing, or the closing tag comes first, substring throws; the exception is
	 * caught and the empty string is returned.
	 */
	private String getXmlString( String src )
	{
		String ret = "";
		try
		{
			int from = src.indexOf( "<SaleResponse>" );
			int to = src.indexOf( "</SaleResponse>" );
			// Example: for "ab<SaleResponse><x>1</x></SaleResponse>z", from is 2 and to is 24, so
			// the substring is "<SaleResponse><x>1</x>". The closing tag was excluded and is
			// re-added on the next line.
			ret = src.substring( from, to );
			ret = ret.concat( "</SaleResponse>" );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Reads a SaleResponse fragment into a ResultProcessorResponse by pairing each text event with
	 * the most recent start tag. Text is stored only when it directly follows the start tag of one
	 * of the listed names. If a parse error occurs, the exception is printed, fields already read
	 * stay set, and the partly filled object is still returned; empty or unparsable input yields
	 * an object with default fields.
	 */
	private ResultProcessorResponse parseSaleResponseXml( String s )
	{
		ResultProcessorResponse rs = new ResultProcessorResponse();
		try
		{
			boolean useNameSpace = true;
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// With namespace awareness on, getName returns the local name without any prefix, so
			// prefixed tags still match the plain names in the switches.
			factory.setNamespaceAware( useNameSpace );
			XmlPullParser xpp = factory.newPullParser();
			
			xpp.setInput( new StringReader( s ) );
			int eventType = xpp.getEventType();
			// Holds the name of the element just opened. It is cleared at every end tag, so
			// whitespace between sibling elements, which follows an end tag, is never stored.
			String lastValue = "";
			while( eventType != XmlPullParser.END_DOCUMENT )
			{
				String value;
				switch( eventType )
				{
					case XmlPullParser.START_DOCUMENT:
						Log.d( "PARSER","Start document" );
						break;
					case XmlPullParser.START_TAG:
						Log.d( "PARSER","Start tag " + xpp.getName() );
						// Remembers the element just opened; its own text, if any, arrives as the
						// next TEXT event.
						lastValue = xpp.getName();
						break;
					case XmlPullParser.END_TAG:
						Log.d( "PARSER","End tag " + xpp.getName() );
						// Clearing here means text after a child element's end tag is ignored,
						// even when that text sits inside a listed parent element.
						lastValue = "";
						break;
					case XmlPullParser.TEXT:
						Log.d( "PARSER","Text " + xpp.getText() );
						value = null;
						// This switch acts as a whitelist. value stays null for any tag not named
						// here, including SaleResponse itself, so that text is dropped.
						switch( lastValue )
						{
							case "hostReferenceNumber":
							{
								value = "hostReferenceNumber";
								break;
							}
							
							case "transactionID":
							{
								value = "transactionID";
								break;
							}
							case "taskID":
							{
								value = "taskID";
								break;
							}
							case "maskedCardNumber":
							{
								value = "maskedCardNumber";
								break;
							}
							case "status":
							{
								value = "status";
								break;
							}
							case "responseMessage":
							{
								value = "responseMessage";
								break;
							}
							case "hostResponseCode":
							{
								value = "hostResponseCode";
								break;
							}
							case "responseCode":
							{
								value = "responseCode";
								break;
							}
							case "authCode":
							{
								value = "authCode";
								break;
							}
							case "transactionTimestamp":
							{
								value = "transactionTimestamp";
								break;
							}
							case "transactionAmount":
							{
								value = "transactionAmount";
								break;
							}
							case "processedAmount":
							{
								value = "processedAmount";
								break;
							}
							case "totalAmount":
							{
								value = "totalAmount";
								break;
							}
							case "addressVerificationCode":
							{
								value = "addressVerificationCode";
								break;
							}
							case "cardType":
							{
								value = "cardType";
								break;
							}
							case "commercialCard":
							{
								value = "commercialCard";
								break;
							}
							case "aci":
							{
								value = "aci";
								break;
							}
							case "cardTransactionIdentifier":
							{
								value = "cardTransactionIdentifier";
								break;
							}
							case "customerReceipt":
							{
								value = "customerReceipt";
								break;
							}
							case "merchantReceipt":
							{
								value = "merchantReceipt";
								break;
							}
						}
						
						// Stores the text in the field of the same name. If a tag appears more
						// than once, the later text overwrites the earlier one.
						if( value != null )
						{
							switch( value )
							{
								case "hostReferenceNumber":
								{
									rs.hostReferenceNumber = xpp.getText();
									break;
								}
								case "transactionID":
								{
									rs.transactionID = xpp.getText();
									break;
								}
								case "taskID":
								{
									rs.taskID = xpp.getText();
									break;
								}
								case "maskedCardNumber":
								{
									rs.maskedCardNumber = xpp.getText();
									break;
								}
								case "status":
								{
									rs.status = xpp.getText();
									break;
								}
								case "responseMessage":
								{
									rs.responseMessage = xpp.getText();
									break;
								}
								
								case "hostResponseCode":
								{
									rs.hostResponseCode = xpp.getText();
									break;
								}
								case "responseCode":
								{
									rs.responseCode = xpp.getText();
									break;
								}
								case "authCode":
								{
									rs.authCode = xpp.getText();
									break;
								}
								case "transactionTimestamp":
								{
									rs.transactionTimestamp = xpp.getText();
									break;
								}
								case "transactionAmount":
								{
									rs.transactionAmount = xpp.getText();
									break;
								}
								case "processedAmount":
								{
									rs.processedAmount = xpp.getText();
									break;
								}
								case "totalAmount":
								{
									rs.totalAmount = xpp.getText();
									break;
								}
								case "addressVerificationCode":
								{
									rs.addressVerificationCode = xpp.getText();
									break;
								}
								case "cardType":
								{
									rs.cardType = xpp.getText();
									break;
								}
								case "commercialCard":
								{
									rs.commercialCard = xpp.getText();
									break;
								}
								case "aci":
								{
									rs.aci = xpp.getText();
									break;
								}
								case "cardTransactionIdentifier":
								{
									rs.cardTransactionIdentifier = xpp.getText();
									break;
								}
								case "customerReceipt":
								{
									rs.customerReceipt = xpp.getText();
									break;
								}
								case "merchantReceipt":
								{
									rs.merchantReceipt = xpp.getText();
									break;
								}
							}
						}
						
						break;
					default:
						break;
				}
				eventType = xpp.next();
			}
			Log.d( "PARSER","End document" );
		}
		catch( XmlPullParserException e )
		{
			e.printStackTrace();
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
		
		
		return rs;
	}
	
	/**
	 * Builds a ResultDto from the reply. If the process wrapper is absent, nothing is read and the
	 * DTO stays empty. Otherwise each optional section (customer id, output child, fault,
	 * MagTranID, TransactionOutput, timestamp) is read only when hasProperty finds it. The casts
	 * to SoapObject assume those sections arrive as complex elements.
	 */
	private void parseTransResult( SoapObject so, String process, String result )
	{
		ResultDto dto = new ResultDto();
		if( so.hasProperty( process ) )
		{
			SoapObject soP = (SoapObject)so.getProperty( process );
			
			if( soP.hasProperty( "CustomerTransactionID" ) )
			{
				dto.customerTransactionID = getSoapProperty( soP, "CustomerTransactionID" );
			}
			
			// Manual entry, capture and void pass an empty result name, so this block is skipped
			// for them. Swipe and EMV pass CardSwipeOutput or EMVSREDOutput, and both are read
			// into the same ResultEmvRedOutput fields.
			if( !TextUtils.isEmpty( result ) && soP.hasProperty( result ) )
			{
				SoapObject out = (SoapObject)soP.getProperty( result );
				if( out != null )
				{
					dto.resultEmvRedOutput = new ResultEmvRedOutput();
					// AdditionalOutputData is kept as the raw SoapObject, not flattened into
					// strings like the other fields.
					dto.resultEmvRedOutput.additionalOutputData = (SoapObject)out.getProperty( "AdditionalOutputData" );
					dto.resultEmvRedOutput.cardID = getSoapProperty( out,"CardID" );
					dto.resultEmvRedOutput.isReplay = getSoapProperty( out,"IsReplay" );
					dto.resultEmvRedOutput.magnePrintScore = getSoapProperty( out,"MagnePrintScore" );
				}
			}
			
			if( soP.hasProperty( "MPPGv3WSFault" ) )
			{
				SoapObject out = (SoapObject)soP.getProperty( "MPPGv3WSFault" );
				if( out != null )
				{
					dto.resultMppFault = new ResultMppFault();
					// AdditionalFaultData is stored as the raw property object. It is read without
					// a hasProperty check, unlike the string fields, which go through
					// getSoapProperty.
					dto.resultMppFault.additionalFaultData = out.getProperty( "AdditionalFaultData" );
					dto.resultMppFault.customerTransactionID = getSoapProperty( out,"CustomerTransactionID" );
					dto.resultMppFault.faultCode = getSoapProperty( out,"FaultCode" );
					dto.resultMppFault.faultReason = getSoapProperty( out,"FaultReason" );
					dto.resultMppFault.magTranID = getSoapProperty( out,"MagTranID" );
					dto.resultMppFault.transactionUTCTimestamp = getSoapProperty( out,"TransactionUTCTimestamp" );
				}
			}
			
			if( soP.hasProperty( "MagTranID" ) )
			{
				dto.magTranID = getSoapProperty( soP,"MagTranID" );
			}
			
			if( soP.hasProperty( "TransactionOutput" ) )
			{
				SoapObject out = (SoapObject)soP.getProperty( "TransactionOutput" );
				if( out != null )
				{
					dto.resultTransOutput = new ResultTransOutput();
					dto.resultTransOutput.aVSResult = getSoapProperty( out,"AVSResult" );
					dto.resultTransOutput.authCode = getSoapProperty( out,"AuthCode" );
					dto.resultTransOutput.authorizedAmount = getSoapProperty( out,"AuthorizedAmount" );
					dto.resultTransOutput.cVVResult = getSoapProperty( out,"CVVResult" );
					dto.resultTransOutput.isTransactionApproved = getSoapProperty( out,"IsTransactionApproved" );
					dto.resultTransOutput.issuerAuthenticationData = getSoapProperty( out,"IssuerAuthenticationData" );
					dto.resultTransOutput.issuerScriptTemplate1 = getSoapProperty( out,"IssuerScriptTemplate1" );
					dto.resultTransOutput.issuerScriptTemplate2 = getSoapProperty( out,"IssuerScriptTemplate2" );
					dto.resultTransOutput.token = getSoapProperty( out,"Token" );
					dto.resultTransOutput.transactionID = getSoapProperty( out,"TransactionID" );
					dto.resultTransOutput.transactionMessage = getSoapProperty( out,"TransactionMessage" );
					dto.resultTransOutput.transactionStatus = getSoapProperty( out,"TransactionStatus" );
					
					//kvp
					SoapObject det = (SoapObject)out.getProperty( "TransactionOutputDetails" );
					// TransactionOutputDetails is fetched by name without a hasProperty guard. It
					// is only examined further when it is a non-null SoapObject that contains a
					// KeyValuePairOfstringstring entry.
					if( det != null )
					{
						if( det.hasProperty( "KeyValuePairOfstringstring" ) )
						{
							SoapObject kvp = (SoapObject)det.getProperty( "KeyValuePairOfstringstring" );
							
							// Only the entry returned by the name lookup is examined. More than
							// one property is required so that both key and value are present
							// before key is read.
							if( kvp != null && kvp.getPropertyCount() > 1 )
							{
								Object oKey = kvp.getProperty( "key" );
								// Only a ProcessorResponse entry is parsed; any other key leaves
								// resultProcessorResponse unset.
								if( oKey.toString().equals( "ProcessorResponse" ) )
								{
									String value = getSoapProperty( kvp,"value" );
									if( !TextUtils.isEmpty( value ) )
									{
										// The value holds the processor reply as text. It is
										// trimmed to the SaleResponse element before the pull
										// parser runs. If that element is absent, the empty string
										// is parsed and a default ResultProcessorResponse results.
										value = getXmlString( value );
										dto.resultTransOutput.resultProcessorResponse = parseSaleResponseXml( value );
									}
								}
							}
						}
					}
				}
			}
			
			if( soP.hasProperty( "TransactionUTCTimestamp" ) )
			{
				dto.transactionUTCTimestamp = getSoapProperty( soP,"TransactionUTCTimestamp" );
			}
		}
		
		Log.i( "dfdf","test" );
		
	}
	
	/**
	 * Forwards the GetTransactionDetail reply to the private list parser on the given instance.
	 */
	public static void dispatchTransactionList( MagensaMainTest mm, SoapObject so )
	{
		mm.parseTransactionList( so );
	}
	/**
	 * Copies the header fields and every child of TransactionDetails into a ResultGetTransactions.
	 * Any exception, such as a failed cast, is printed and ends the method, leaving whatever was
	 * already filled.
	 */
	private void parseTransactionList( SoapObject detail )
	{
		try
		{
			ResultGetTransactions result = new ResultGetTransactions();
			
			// only a response with exactly four properties is read
			if( detail.getPropertyCount() == 4 )
			{
				result.customerTransactionId = getSoapProperty( detail,"CustomerTransactionID" );
				result.magTransId = getSoapProperty( detail,"MagTranID" );
				result.transactionUTCTimestamp = getSoapProperty( detail,"TransactionUTCTimestamp" );
				
				// The TransactionDetails element is expected to be a complex object whose children
				// are individual transactions. If it is missing or has a different type, the catch
				// below handles it before the list is created.
				SoapObject so = (SoapObject)detail.getProperty( "TransactionDetails" );
				
				result.transactionDetails = new ArrayList<>();
				// Children are read by index in reply order, so list order matches the response.
				// If there are zero children, the result is an empty list, not null.
				for( int i = 0; i < so.getPropertyCount(); i++ )
				{
					// Each child is cast to SoapObject; a child of another type stops the loop at
					// the catch, and the transactions already added stay in the list.
					SoapObject kk = (SoapObject)so.getProperty( i );
					TransactionDetail tt = new TransactionDetail();
					tt.aVSResult = getSoapProperty( kk,"AVSResult" );
					tt.amount = getSoapProperty( kk,"Amount" );
					tt.authCode = getSoapProperty( kk,"AuthCode" );
					tt.cVVResult = getSoapProperty( kk,"CVVResult" );
					tt.customerTransactionID = getSoapProperty( kk,"CustomerTransactionID" );
					tt.deviceSN = getSoapProperty( kk,"DeviceSN" );
					tt.id = getSoapProperty( kk,"ID" );
					tt.isReplay = getSoapProperty( kk,"IsReplay" );
					tt.magMessage = getSoapProperty( kk,"MagMessage" );
					tt.magOperation = getSoapProperty( kk,"MagOperation" );
					tt.magStatus = getSoapProperty( kk,"MagStatus" );
					tt.magTranID = getSoapProperty( kk,"MagTranID" );
					tt.magnePrintScore = getSoapProperty( kk,"MagnePrintScore" );
					tt.processor = getSoapProperty( kk,"Processor" );
					tt.referenceAuthCode = getSoapProperty( kk,"ReferenceAuthCode" );
					tt.referenceTransactionID = getSoapProperty( kk,"ReferenceTransactionID" );
					tt.transactionID = getSoapProperty( kk,"TransactionID" );
					tt.transactionInputDetailXML = getSoapProperty( kk,"TransactionInputDetailXML" );
					tt.transactionMessage = getSoapProperty( kk,"TransactionMessage" );
					tt.transactionStatus = getSoapProperty( kk,"TransactionStatus" );
					tt.transactionType = getSoapProperty( kk,"TransactionType" );
					tt.transactionUTCTimestamp = getSoapProperty( kk,"TransactionUTCTimestamp" );
					tt.zIP = getSoapProperty( kk,"ZIP" );
					result.transactionDetails.add( tt );
				}
				Log.i( "dfdf","test" );
			}
			Log.i( "dfdf","test" );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
	
	}
	
	/**
	 * Logs every pull-parser event in s: start and end tags by name and text by content. It builds
	 * no result. A parse error is printed and ends the walk.
	 */
	private void parseXml( String s )
	{
		try
		{
			boolean useNameSpace = true;
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware( useNameSpace );
			XmlPullParser xpp = factory.newPullParser();
			
			xpp.setInput( new StringReader( s ) );
			int eventType = xpp.getEventType();
			while( eventType != XmlPullParser.END_DOCUMENT )
			{
				switch( eventType )
				{
					case XmlPullParser.START_DOCUMENT:
						Log.d( "PARSER","Start document" );
						break;
					case XmlPullParser.START_TAG:
						Log.d( "PARSER","Start tag " + xpp.getName() );
						break;
					case XmlPullParser.END_TAG:
						Log.d( "PARSER","End tag " + xpp.getName() );
						break;
					case XmlPullParser.TEXT:
						Log.d( "PARSER","Text " + xpp.getText() );
						break;
					default:
						break;
				}
				eventType = xpp.next();
			}
			Log.d( "PARSER","End document" );
		}
		catch( XmlPullParserException e )
		{
			e.printStackTrace();
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends a CAPTURE through the ProcessReferenceID operation. A single tip key/value pair and
	 * reference auth code and transaction id identify the earlier transaction. The reply is parsed
	 * with process name ProcessReferenceIDResponse and no output child.
	 */
	public void processCapture( EmvDto dto )
	{
		// The namespace and operation name form the SOAP body element; the namespace must match
		// the one set on the PropertyInfo below.
		SoapObject so = new SoapObject( "http://www.magensa.net/MPPGv3/", "ProcessReferenceID" );
		
		Credentials cred = new Credentials();
		
		cred.customerCode = "YOUR_CUSTOMER_CODE";
		cred.password = "YOUR_PASSWORD";
		cred.userName = "YOUR_USERNAME";
		
		{
			{
				KeyValuePair kvp = new KeyValuePair();
				// The tip travels as a key/value pair in transactionInputDetails, not as a field
				// of its own.
				kvp.key = "tip";
				kvp.value = "200";
				
				KeyValuePairs kvps = new KeyValuePairs();
				kvps.add( kvp );
				
				CaptureTransInput t = new CaptureTransInput();
				t.processorName = "TSYS - Pilot";
				t.transactionType = "CAPTURE";
				t.transactionInputDetails = kvps;
				// These reference values tell the ProcessReferenceID operation which earlier
				// transaction to act on; void sets the same pair.
				t.referenceAuthCode = "TAS266";
				t.referenceTransactionId = "7286493";
				
				
				CaptureRequest req = new CaptureRequest();
				req.credentials = (cred);
				req.customerTransactionID = "000";
				req.captureTransInput = (t);
				
				// The operation takes a collection of requests even for a single transaction; this
				// one holds exactly one.
				CaptureRequests reqs = new CaptureRequests();
				reqs.add( req );
				
				
				// The name becomes the element under which the request collection is serialized.
				// The type tells ksoap2 which class the value is.
				PropertyInfo arg1 = new PropertyInfo();
				arg1.setNamespace( "http://www.magensa.net/MPPGv3/" );
				arg1.setName( "ProcessReferenceIDRequests" );
				arg1.setValue( reqs );
				arg1.setType( CaptureRequests.class );
				so.addProperty( arg1 );
				
				// SOAP 1.1 with dotNet set uses ksoap2's .NET-style encoding. Turning adornments
				// off omits the id and root attributes, and implicitTypes leaves out xsi:type
				// attributes for complex values.
				SoapSerializationEnvelope request = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
				request.dotNet = ( true );
				request.setOutputSoapObject( so );
				String url = "https://mppg.magensa.net/v3/MPPGv3Service.svc";
				HttpTransportSE transport = new HttpTransportSE( url );
				// With debug on, the transport keeps requestDump and responseDump after a call.
				transport.debug = true;
				String soapAction = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessReferenceID";
				// An empty header list sends no extra HTTP headers with the call.
				List< HeaderProperty > headerList = new ArrayList<>();
				request.setAddAdornments( false );
				request.implicitTypes = ( true );
				TinyTask.perform( new IReturnResult< SoapObject >()
				{
					@Override
					public SoapObject execute() throws IOException, XmlPullParserException
					{
						// call must run before getResponse, which reads the body that call parsed.
						// If the body is a SOAP fault, getResponse throws it, so a server fault
						// surfaces as an exception from execute.
						transport.call( soapAction,request,headerList );
						String s = transport.requestDump;
						return (SoapObject)request.getResponse();
					}
				} ).whenDone( new IDoThis< SoapObject >()
				{
					@Override
					public void onSuccess( SoapObject result )
					{
						// The empty result name tells parseTransResult not to look for an output
						// child.
						dispatchTransResult( MagensaMainTest.this,result,"ProcessReferenceIDResponse","" );
					}
					
					@Override
					public void onFail( Exception ex )
					{
						String s = transport.requestDump;
						Log.i( "FAIL",String.valueOf( ex.getMessage() ) );
					}
					
					@Override
					public GifDialog getDialog()
					{
						// Returning null supplies no GifDialog for this task.
						return null;
					}
				} ).go();
			}
			
		}
	}
	
	/**
	 * Sends an EMV SALE through ProcessEMVSRED. The EMV data, encryption type, KSN and padded-byte
	 * count are taken from the dto's t_ARQC, t_DFDF57, t_DFDF56 and t_DFDF58 fields. The reply is
	 * parsed with the EMVSREDOutput child.
	 */
	public void processEmv( EmvDto dto )
	{
		SoapObject so = new SoapObject( "http://www.magensa.net/MPPGv3/", "ProcessEMVSRED" );
		
		Credentials cred = new Credentials();
		
		cred.customerCode = "YOUR_CUSTOMER_CODE";
		cred.password = "YOUR_PASSWORD";
		cred.userName = "YOUR_USERNAME";
		
		{
			{
				EmvInput em = new EmvInput();
				em.emvData = dto.t_ARQC;
				em.encryptionType = dto.t_DFDF57;
				em.ksn = dto.t_DFDF56;
				em.numberOfPaddedBytes = dto.t_DFDF58;
				// paymentMode is fixed to "EMV" for this operation, whatever the dto holds.
				em.paymentMode = "EMV";
				
				TransInput t = new TransInput();
				t.amount = "222";
				t.processorName = "TSYS - Pilot";
				// The sale details travel in a separate TransInput beside the card data, and both
				// are attached to the one EmvRequest.
				t.transactionType = "SALE";
				
				EmvRequest req = new EmvRequest();
				req.credentials = (cred);
				req.customerTransactionID = "000";
				req.emvInput = ( em );
				req.transInput = (t);
				
				EmvRequests reqs = new EmvRequests();
				reqs.add( req );
				
				
				PropertyInfo arg1 = new PropertyInfo();
				arg1.setNamespace( "http://www.magensa.net/MPPGv3/" );
				arg1.setName( "ProcessEMVSREDRequests" );
				arg1.setValue( reqs );
				arg1.setType( EmvRequests.class );
				so.addProperty( arg1 );
				
				SoapSerializationEnvelope request = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
				request.dotNet = ( true );
				request.setOutputSoapObject( so );
				String url = "https://mppg.magensa.net/v3/MPPGv3Service.svc";
				HttpTransportSE transport = new HttpTransportSE( url );
				transport.debug = true;
				String soapAction = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessEMVSRED";
				List< HeaderProperty > headerList = new ArrayList<>();
				request.setAddAdornments( false );
				request.implicitTypes = ( true );
				TinyTask.perform( new IReturnResult< SoapObject >()
				{
					@Override
					public SoapObject execute() throws IOException, XmlPullParserException
					{
						transport.call( soapAction,request,headerList );
						String s = transport.requestDump;
						return (SoapObject)request.getResponse();
					}
				} ).whenDone( new IDoThis< SoapObject >()
				{
					@Override
					public void onSuccess( SoapObject result )
					{
						String s = transport.requestDump;
						// Names the wrapper and output child that parseTransResult reads from an
						// EMV reply.
						dispatchTransResult( MagensaMainTest.this,result,"ProcessEMVSREDResponse","EMVSREDOutput" );
						
					}
					
					@Override
					public void onFail( Exception ex )
					{
						Log.i( "FAIL",String.valueOf( ex.getMessage() ) );
					}
					
					@Override
					public GifDialog getDialog()
					{
						return null;
					}
				} ).go();
			}
			
		}
	}
	
	/**
	 * Queries transaction details from a different service: its namespace, endpoint and SOAP
	 * action all use the v2 portal, not the v3 service. The time window runs from today to one
	 * second before tomorrow, and the reply goes to parseTransactionList.
	 */
	public void processGetTransactionList( EmvDto dto )
	{
		// The portal namespace here must match the PropertyInfo namespace below; mixing it with
		// the v3 namespace would produce an element the portal does not expect.
		SoapObject so = new SoapObject( "http://www.magensa.net/MPPGv2Portal/", "GetTransactionDetail" );
		
		GetTransCredentials cred = new GetTransCredentials();
		
		cred.customerCode = "YOUR_CUSTOMER_CODE";
		cred.password = "YOUR_PASSWORD";
		cred.userName = "YOUR_USERNAME";
		
		{
			{
				GetTransRequest r = new GetTransRequest();
				
				Date today = DateUtils.today();
				
				String start = DateUtils.convertLocalToUTC( today );
				// The window end is built as one day later minus one second. Example: if today()
				// gives local midnight, the window is 00:00:00 to 23:59:59 local, and both ends
				// are converted to UTC strings.
				Date ddd = DateUtils.add( today, Calendar.DATE,1 );
				ddd = DateUtils.subtract( ddd, Calendar.SECOND,1 );
				String end = DateUtils.convertLocalToUTC( ddd );
				
				// Filters sent with the query are an amount range of 0.00 to 1000.00, SALE type, a
				// processor response code and a device serial. The paging fields are both "0".
				r.amountFrom = "0.00";
				r.amountTo = "1000.00";
				r.getTransCredentials = cred;
				r.customerTransactionID = "123";
				r.deviceSN = "B47B1A8122018AA";
				r.endDateTime = end;
				r.pageBookMarkTransId = "0";
				r.pageSize = "0";
				r.processorResponseCode = "0000";
				r.startDateTime = start;
				r.transactionType = "SALE";
				
				PropertyInfo arg1 = new PropertyInfo();
				arg1.setNamespace( "http://www.magensa.net/MPPGv2Portal/" );
				arg1.setName( "GetTransactionDetailRequest" );
				arg1.setValue( r );
				arg1.setType( GetTransRequest.class );
				so.addProperty( arg1 );
				
				SoapSerializationEnvelope request = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
				request.dotNet = ( true );
				request.setOutputSoapObject( so );
				String url = "https://mppg.magensa.net/v2Portal/MPPGv2PortalService.svc";
				HttpTransportSE transport = new HttpTransportSE( url );
				transport.debug = true;
				String soapAction = "http://www.magensa.net/MPPGv2Portal/IMPPGv2PortalService/GetTransactionDetail";
				List< HeaderProperty > headerList = new ArrayList<>();
				request.setAddAdornments( false );
				request.implicitTypes = ( true );
				TinyTask.perform( new IReturnResult< SoapObject >()
				{
					@Override
					public SoapObject execute() throws IOException, XmlPullParserException
					{
						transport.call( soapAction,request,headerList );
						return (SoapObject)request.getResponse();
					}
				} ).whenDone( new IDoThis< SoapObject >()
				{
					@Override
					public void onSuccess( SoapObject result )
					{
						// The whole response object is handed on; parseTransactionList reads its
						// top-level properties directly.
						dispatchTransactionList( MagensaMainTest.this,result );
					}
					
					@Override
					public void onFail( Exception ex )
					{
						String s = transport.requestDump;
						Log.i( DISPLAY_TAG,String.valueOf( ex.getMessage() ) );
					}
					
					@Override
					public GifDialog getDialog()
					{
						return null;
					}
				} ).go();
			}
			
		}
	}
	
	/**
	 * Sends a keyed-in SALE through ProcessManualEntry, using account number, expiry and zip in a
	 * ManualEntryInput. The reply is parsed with an empty output name, so only the common sections
	 * and TransactionOutput are read.
	 */
	public void processManualEntry( EmvDto dto )
	{
		SoapObject so = new SoapObject( "http://www.magensa.net/MPPGv3/", "ProcessManualEntry" );
		
		Credentials cred = new Credentials();
		
		cred.customerCode = "YOUR_CUSTOMER_CODE";
		cred.password = "YOUR_PASSWORD";
		cred.userName = "YOUR_USERNAME";
		
		{
			{
				// The expiry is passed as the four-character string shown; no reformatting is done
				// before serialization.
				ManualEntryInput me = new ManualEntryInput();
				me.expireDt = "2312";
				me.accountNumber = "4111111111111111";
				me.zip = "08080";
				
				TransInput t = new TransInput();
				t.amount = "222";
				t.processorName = "TSYS - Pilot";
				t.transactionType = "SALE";
				
				ManualEntryRequest req = new ManualEntryRequest();
				req.credentials = (cred);
				req.customerTransactionID = "000";
				req.manualEntryInput = ( me );
				req.transInput = (t);
				
				ManualEntryRequests mer = new ManualEntryRequests();
				mer.add( req );
				
				
				PropertyInfo arg1 = new PropertyInfo();
				arg1.setNamespace( "http://www.magensa.net/MPPGv3/" );
				arg1.setName( "ProcessManualEntryRequests" );
				arg1.setValue( mer );
				arg1.setType( ManualEntryRequests.class );
				so.addProperty( arg1 );
				
				SoapSerializationEnvelope request = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
				request.dotNet = ( true );
				request.setOutputSoapObject( so );
				String url = "https://mppg.magensa.net/v3/MPPGv3Service.svc";
				HttpTransportSE transport = new HttpTransportSE( url );
				transport.debug = true;
				String soapAction = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessManualEntry";
				List< HeaderProperty > headerList = new ArrayList<>();
				request.setAddAdornments( false );
				request.implicitTypes = ( true );
				TinyTask.perform( new IReturnResult< SoapObject >()
				{
					@Override
					public SoapObject execute() throws IOException, XmlPullParserException
					{
						transport.call( soapAction,request,headerList );
						return (SoapObject)request.getResponse();
					}
				} ).whenDone( new IDoThis< SoapObject >()
				{
					@Override
					public void onSuccess( SoapObject result )
					{
						// Manual entry has no output child to read, hence the empty result name.
						dispatchTransResult( MagensaMainTest.this,result,"ProcessManualEntryResponse","" );
					}
					
					@Override
					public void onFail( Exception ex )
					{
						String s = transport.requestDump;
						Log.i( DISPLAY_TAG,String.valueOf( ex.getMessage() ) );
					}
					
					@Override
					public GifDialog getDialog()
					{
						return null;
					}
				} ).go();
			}
			
		}
	}
	
	/**
	 * Sends a swiped-card SALE through ProcessCardSwipe. The encrypted track data, KSN, MagnePrint
	 * data and device serial are carried in a SwipeEncryptedInput. The reply is parsed with the
	 * CardSwipeOutput child.
	 */
	public void processSwipe( EmvDto dto )
	{
		SoapObject so = new SoapObject( "http://www.magensa.net/MPPGv3/", "ProcessCardSwipe" );
		
		Credentials cred = new Credentials();
		
		cred.customerCode = "YOUR_CUSTOMER_CODE";
		cred.password = "YOUR_PASSWORD";
		cred.userName = "YOUR_USERNAME";
		
		{
			{
				SwipeInput si = new SwipeInput();
				SwipeEncryptedInput sei = new SwipeEncryptedInput();
				// The nested object is attached before its fields are filled. This works because
				// SwipeInput holds a reference to it, and the fields are set before serialization.
				si.swipeEncryptedInput = ( sei );
				
				sei.deviceSN = "B496A21041519AA";
				sei.ksn = "9011880B496A21000011";
				sei.magnePrint = "7156E4990A79DE0079CE68CF1FE9657D64BCBE5FE73E1452742EDCA15F11AD9068E248A456BB1EBAAA303F0DA687DEC8C90CE894EE2DF25D";
				sei.magnePrintStatus = "61402200";
				sei.track1 = "6B68F50C39CC1C3CAC0AB4B2D981D16179A4EFF42467A3ECF286C1843AE714F6DF6255EBB50D86EBCB4953F3BA288AD225735A1CB8710A4535A3FDE43A79A9E6";
				sei.track2 = "62BB06B56D1CFA43EBF8ED58E678D50841A570EB4F81F433B4E69B51B16C5E4B64E7FDA23667C459";
				// Track 3 is sent as an empty string, not left null.
				sei.track3 = "";
				
				TransInput t = new TransInput();
				t.amount = "222";
				t.processorName = "TSYS - Pilot";
				t.transactionType = "SALE";
				
				SwipeRequest req = new SwipeRequest();
				req.credentials = (cred);
				req.customerTransactionID = "12345";
				req.swipeInput = ( si );
				req.transInput = (t);
				
				SwipeRequests reqs = new SwipeRequests();
				reqs.add( req );
				
				
				PropertyInfo arg1 = new PropertyInfo();
				arg1.setNamespace( "http://www.magensa.net/MPPGv3/" );
				arg1.setName( "ProcessCardSwipeRequests" );
				arg1.setValue( reqs );
				arg1.setType( SwipeRequests.class );
				so.addProperty( arg1 );
				
				SoapSerializationEnvelope request = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
				request.dotNet = ( true );
				request.setOutputSoapObject( so );
				String url = "https://mppg.magensa.net/v3/MPPGv3Service.svc";
				HttpTransportSE transport = new HttpTransportSE( url );
				transport.debug = true;
				String soapAction = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessCardSwipe";
				List< HeaderProperty > headerList = new ArrayList<>();
				request.setAddAdornments( false );
				request.implicitTypes = ( true );
				TinyTask.perform( new IReturnResult< SoapObject >()
				{
					@Override
					public SoapObject execute() throws IOException, XmlPullParserException
					{
						transport.call( soapAction,request,headerList );
						return (SoapObject)request.getResponse();
					}
				} ).whenDone( new IDoThis< SoapObject >()
				{
					@Override
					public void onSuccess( SoapObject result )
					{
						// Names the wrapper and output child that parseTransResult reads from a
						// swipe reply.
						dispatchTransResult( MagensaMainTest.this,result,"ProcessCardSwipeResponse","CardSwipeOutput" );
					}
					
					@Override
					public void onFail( Exception ex )
					{
						Log.i( DISPLAY_TAG,String.valueOf( ex.getMessage() ) );
					}
					
					@Override
					public GifDialog getDialog()
					{
						return null;
					}
				} ).go();
			}
			
		}
	}
	
	/**
	 * Sends a VOID through the same ProcessReferenceID operation and element name as capture. It
	 * uses TransInputByReference and ReferenceRequests types, carries an amount, and has no
	 * key/value details. The reply is parsed exactly as for capture.
	 */
	public void processVoid( EmvDto dto )
	{
		SoapObject so = new SoapObject( "http://www.magensa.net/MPPGv3/", "ProcessReferenceID" );
		
		Credentials cred = new Credentials();
		
		cred.customerCode = "YOUR_CUSTOMER_CODE";
		cred.password = "YOUR_PASSWORD";
		cred.userName = "YOUR_USERNAME";
		
		{
			{
				TransInputByReference t = new TransInputByReference();
				t.amount = "111";
				t.processorName = "TSYS - Pilot";
				t.transactionType = "VOID";
				t.referenceAuthCode = "TAS751";
				t.referenceTransactionId = "7271367";
				
				
				ReferenceRequest req = new ReferenceRequest();
				req.credentials = (cred);
				req.customerTransactionID = "000";
				req.transInputByReference = (t);
				
				ReferenceRequests reqs = new ReferenceRequests();
				reqs.add( req );
				
				
				PropertyInfo arg1 = new PropertyInfo();
				arg1.setNamespace( "http://www.magensa.net/MPPGv3/" );
				arg1.setName( "ProcessReferenceIDRequests" );
				arg1.setValue( reqs );
				// The element name matches capture's, but the declared class differs, so the two
				// operations serialize different request shapes under the same element.
				arg1.setType( ReferenceRequests.class );
				so.addProperty( arg1 );
				
				SoapSerializationEnvelope request = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
				request.dotNet = ( true );
				request.setOutputSoapObject( so );
				String url = "https://mppg.magensa.net/v3/MPPGv3Service.svc";
				HttpTransportSE transport = new HttpTransportSE( url );
				transport.debug = true;
				String soapAction = "http://www.magensa.net/MPPGv3/IMPPGv3Service/ProcessReferenceID";
				List< HeaderProperty > headerList = new ArrayList<>();
				request.setAddAdornments( false );
				request.implicitTypes = ( true );
				TinyTask.perform( new IReturnResult< SoapObject >()
				{
					@Override
					public SoapObject execute() throws IOException, XmlPullParserException
					{
						transport.call( soapAction,request,headerList );
						return (SoapObject)request.getResponse();
					}
				} ).whenDone( new IDoThis< SoapObject >()
				{
					@Override
					public void onSuccess( SoapObject result )
					{
						// A void reply is read with the same wrapper name as capture and no output
						// child.
						dispatchTransResult( MagensaMainTest.this,result,"ProcessReferenceIDResponse","" );
					}
					
					@Override
					public void onFail( Exception ex )
					{
						String s = transport.requestDump;
						Log.i( DISPLAY_TAG,String.valueOf( ex.getMessage() ) );
					}
					
					@Override
					public GifDialog getDialog()
					{
						return null;
					}
				} ).go();
			}
			
		}
		
	}
}
