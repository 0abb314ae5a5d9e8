package es.pelvovio.enidoc.client.impl;

import es.pelvovio.enidoc.client.IEniDocClient;
import es.pelvovio.nti.ws.eni.objects.request.Peticion;
import es.pelvovio.nti.ws.eni.objects.response.DatosEni;
import es.pelvovio.nti.ws.eni.objects.response.EniDoc;
import es.pelvovio.nti.ws.eni.objects.response.ErrorResponse;

import java.io.File;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.filter.HttpBasicAuthFilter;
import org.glassfish.jersey.media.multipart.FormDataMultiPart;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.media.multipart.file.FileDataBodyPart;

/**
 * <p>Implementación de la cominicación con el <strong>Serviciio EniDoc</strong> mediante
 * Cliente JAX-RS.</p>
 *
 *
 */
public class EniDocClientImpl implements IEniDocClient {


	/**
	 * <p>Atributo para el <strong>log</strong>.</p>
	 */
	private static Logger LOGGER = Logger.getLogger(EniDocClientImpl.class);

	/**
	 * <p>Identificador del parámetro para indicar la petición de obtención en el Cliente
	 * <strong>JAX-RS</strong>.</p>
	 */
	private static String OBJ_WS_OBTENER_DOC = "peticion";

	/**
	 * <p>Identificador del método para obtener un documento en el Cliente
	 * <strong>JAX-RS</strong>.</p>
	 */
	private static String METODO_WS_OBTENER_DOC = "verificarFirma";

	/**
	 * <p>Identificador del parámetro para indicar la inserción en el Cliente
	 * <strong>JAX-RS</strong>.</p>
	 */
	private static String OBJ_WS_INSERTAR_DOC = "insercion";

	/**
	 * <p>Identificador del método para insertar un documento en el Cliente
	 * <strong>JAX-RS</strong>.</p>
	 */
	private static String METODO_WS_INSERTAR_DOC = "insertarDocumentoEni";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EniDoc obtenerDocumentoENI(Peticion peticion, String usuarioWS, String passWS, String urlWS){

		//Objeto de respuesta.
		EniDoc eniDoc = null;
		// Respuesta de error del servicio
		ErrorResponse errorEni = null;
		// Cliente REST y respuesta, cerrados al terminar
		Client clientRest = null;
		Response responseEni = null;

		try{

			ClientConfig clientConfig = new ClientConfig();
			// Setting this to false keeps Jersey's XML security features on while the XML response
			// is read into EniDoc or ErrorResponse.
			clientConfig.property("jersey.config.xml.security.disable", Boolean.FALSE);

			LOGGER.info("Comunicación con el EnidocWS: " + urlWS);

			// Creamos Cliente REST
			clientRest = ClientBuilder.newClient(clientConfig);

			responseEni = clientRest.register(new HttpBasicAuthFilter(usuarioWS,passWS)).
					target(urlWS).
					path(METODO_WS_OBTENER_DOC).
					queryParam(OBJ_WS_OBTENER_DOC, peticion.toString()).
					request(MediaType.APPLICATION_XML_TYPE).
					get();

			LOGGER.info("Resultado de la comunicación EnidocWS: \n" + responseEni);

			// Se establece la respuesta del servicio
			if (Response.Status.OK.getStatusCode() == responseEni.getStatus()) {
				eniDoc = responseEni.readEntity(EniDoc.class);
			} else {
				// Any status other than 200 must carry an ErrorResponse body. If that body cannot
				// be read, the exception leads to INTERNAL_SERVICE_UNAVAILABLE and the real HTTP
				// status is lost.
				errorEni = responseEni.readEntity(ErrorResponse.class);
				eniDoc = new EniDoc();
				eniDoc.setCodigoRespuesta(errorEni.getCodigo());
				eniDoc.setMensajeRespuesta(errorEni.getMensaje());
			}

		} catch (Exception e) {
			System.out.println("Error al consultar el sistema: "+e.getMessage());

			eniDoc = new EniDoc();

			// Every failure gets this same code and message, including local errors such as a null
			// argument, so callers receive a result object instead of an exception.
			eniDoc.setCodigoRespuesta("INTERNAL_SERVICE_UNAVAILABLE");
			eniDoc.setMensajeRespuesta("Conexión rechazada. Servidor no disponible temporalmente.");

		} finally {
			if (responseEni != null) {
				responseEni.close();
			}
			if (clientRest != null) {
				clientRest.close();
			}
		}

		return eniDoc;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DatosEni insertarDocumentoENI(Peticion peticion, File insercion,
			String usuarioWS, String passWS, String urlWS) {
		// Objeto de respuesta.
		DatosEni datosEni = null;
		// Respuesta de error del servicio
		ErrorResponse errorEni = null;
		// Formulario, cliente y respuesta, cerrados al terminar
		FormDataMultiPart multipartEntity = null;
		Client clientJersey = null;
		Response responseEni = null;

		try {

			LOGGER.info("Comunicación con el EnidocWS: " + urlWS);

			// Parte del formulario con el fichero a insertar
			FileDataBodyPart filePart = new FileDataBodyPart(
					OBJ_WS_INSERTAR_DOC, insercion);

			// Enviamos la insreción y la petición
			multipartEntity = new FormDataMultiPart();
			// The server reads the request from the "peticion" part, sent as XML, and the file
			// from the "insercion" part.
			multipartEntity.field("peticion", peticion,
					MediaType.APPLICATION_XML_TYPE);
			multipartEntity.bodyPart(filePart);

			// Without MultiPartFeature the client cannot write a FormDataMultiPart entity, and the
			// post falls into the catch block.
			clientJersey = ClientBuilder.newBuilder()
					.register(MultiPartFeature.class).build();
			// The entity's own media type is used so that the multipart boundary matches the
			// Content-Type header.
			responseEni = clientJersey
					.register(new HttpBasicAuthFilter(usuarioWS, passWS))
					.target(urlWS).path(METODO_WS_INSERTAR_DOC).request()
					.post(Entity.entity(multipartEntity,
							multipartEntity.getMediaType()), Response.class);

			LOGGER.info("Resultado de la comunicación EnidocWS: \n"
					+ responseEni);

			// Se establece la respuesta del servicio
			if (Response.Status.OK.getStatusCode() == responseEni.getStatus()) {
				datosEni = responseEni.readEntity(DatosEni.class);
			} else {
				// As with retrieval, an unreadable error body turns into
				// INTERNAL_SERVICE_UNAVAILABLE.
				errorEni = responseEni.readEntity(ErrorResponse.class);
				datosEni = new DatosEni();
				datosEni.setCodigoRespuesta(errorEni.getCodigo());
				datosEni.setMensajeRespuesta(errorEni.getMensaje());
			}

		} catch (Exception e) {
			LOGGER.error("Error al insertar el documento en el repositorio destino: "
					+ e.getMessage());

			datosEni = new DatosEni();
			datosEni.setCodigoRespuesta("INTERNAL_SERVICE_UNAVAILABLE");
			datosEni.setMensajeRespuesta("Conexión rechazada. Servidor no disponible temporalmente.");
		} finally {
			if (responseEni != null) {
				responseEni.close();
			}
			if (clientJersey != null) {
				clientJersey.close();
			}
			if (multipartEntity != null) {
				multipartEntity.cleanup();
			}
		}

		return datosEni;
	}
}
